/*
 * Stand-in for the platform's service marker.
 */
package com.lc.ibps.base.framework.service;

public interface IService {
}
