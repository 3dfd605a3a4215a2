/*
 * Domain object for a data adapter that saves or deletes a master row together with its detail
 * rows. It also copies one table into another using the column mappings held in those details.
 * init looks up both DAOs from the application context and hands the master DAO to the base class
 * through setDao. sync opens a connection to the source data source and one to the target data
 * source. Inside one target transaction it truncates the target table and batch-inserts every
 * source row.
 */
package com.lc.ibps.common.dataadaptor.domain;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.util.TableMetaUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.dataadaptor.persistence.dao.DataAdapterDao;
import com.lc.ibps.common.dataadaptor.persistence.dao.DataAdapterDetailDao;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterDetailPo;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterPo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 *  
 * 描述：DATA_ADAPTER domain接口定义
 * </pre>
 */
@Transactional
@Scope("prototype")
public class DataAdapter extends AbstractDomain<String, DataAdapterPo> {
	@SuppressWarnings("unused")
	private DataAdapterDao dataAdapterDao = null;
	private DataAdapterDetailDao dataAdapterDetailDao = null;
	@Resource
	private JdbcTemplate jdbcTemplate;
	

	protected void init() {
		this.dataAdapterDao = AppUtil.getBean(DataAdapterDao.class);
		this.dataAdapterDetailDao = AppUtil.getBean(DataAdapterDetailDao.class);
		this.setDao(dataAdapterDao);
	}
	
	/**
	 * 级联保存Creates
	 */
	public void saveCascade() {
		// The master is saved first, and each detail then takes getId as its main ID.
		this.save();
		
		// When the flag is set, existing details of this master are deleted, so the list being
		// saved replaces them. Otherwise the listed details are added beside the old ones.
		if(this.getData().isDelBeforeSave()){
			this.dataAdapterDetailDao.deleteByMainId(this.getId());
		}
		
		for (DataAdapterDetailPo dataAdapterDetailPo: this.getData().getDataAdapterDetailPoList()) {
			dataAdapterDetailPo.setMainId(this.getId());
			// A detail with no ID gets a generated one. A detail that has an ID keeps it and is
			// still inserted with create.
			if(StringUtil.isEmpty(dataAdapterDetailPo.getId())){
				dataAdapterDetailPo.setId(getIdGenerator().getId());
			}
			this.dataAdapterDetailDao.create(dataAdapterDetailPo);
		}
	}
	
	/**
	 * 级联删除
	 * @param ids 主键ID列表
	 */
	public void deleteByIdsCascade(String[] ids) {
		// Each master's details are deleted before the masters themselves.
		for (String id: ids) {
			this.dataAdapterDetailDao.deleteByMainId(id);
		}
		this.deleteByIds(ids);
	}
	
	/**
	 * 执行同步
	 */
	public void sync(){
		Connection sourceConn = null;
		PreparedStatement sourceStmt = null;
		ResultSet sourceRs = null;
		
		Connection targetConn = null;
		PreparedStatement targetStmt = null;
		
		try{
			DataAdapterPo dataAdapterPo = this.getData();
			List<DataAdapterDetailPo> dataAdapterDetailPos = dataAdapterPo.getDataAdapterDetailPoList();
			
			String sourceSelects = "";
			String targetInsert = "";
			String comma = "";
			
			sourceConn = TableMetaUtil.getJdbcTemplateByDsAlias(dataAdapterPo.getSourceConnInfo()).getDataSource().getConnection();

			// With an empty detail list nothing is read, and the target table is neither truncated
			// nor written.
			if(!dataAdapterDetailPos.isEmpty()){
				for (DataAdapterDetailPo dataAdapterDetailPo : dataAdapterDetailPos) {
					// Only details with a non-blank source field take part. For mappings A→X and
					// B→Y this builds targetInsert "X,", then "X,Y,", sourceSelects "A,B," and
					// comma "?,?,".
					if(StringUtil.isNotBlank(dataAdapterDetailPo.getSourceField())){
						targetInsert += dataAdapterDetailPo.getTargetField() + ",";//column str
						sourceSelects += dataAdapterDetailPo.getSourceField() + ",";//column str
						comma += "?,";	
					}
				}
				
				String sql = "insert into " + dataAdapterPo.getTargetTable() +" (";
				// The trailing comma of each list is cut off. With target table T this gives
				// "insert into T (X,Y) values(?,?)".
				sql += targetInsert.substring(0, targetInsert.length()-1)+") values(" + comma.substring(0, comma.length()-1) + ")";
				String delTarget = "TRUNCATE TABLE " + dataAdapterPo.getTargetTable();

				targetConn = TableMetaUtil.getJdbcTemplateByDsAlias(dataAdapterPo.getTargetConnInfo()).getDataSource().getConnection();
				// Auto-commit is off so that the truncate and the inserts are committed together
				// below.
				targetConn.setAutoCommit(false);
				targetStmt = targetConn.prepareStatement(delTarget);
				targetStmt.execute();
				targetStmt.close();
				targetStmt = targetConn.prepareStatement(sql);
				sourceStmt = sourceConn.prepareStatement("select " + sourceSelects.substring(0, sourceSelects.length()-1) + " from " + dataAdapterPo.getSourceTable());
				sourceRs = sourceStmt.executeQuery();
				int idx = 0;
				while(sourceRs.next()){
					// The parameter index restarts for each row. It uses the same filter and order
					// as the column lists, so parameter n receives the nth mapped source column.
					idx = 0;
					for (DataAdapterDetailPo dataAdapterDetailPo : dataAdapterDetailPos) {
						if(StringUtil.isNotBlank(dataAdapterDetailPo.getSourceField())){
							targetStmt.setObject(idx+1, sourceRs.getObject(dataAdapterDetailPo.getSourceField()));
							idx += 1;
						}
					}
					targetStmt.addBatch();
				}
				
				// All collected rows go to the target in one batch with a single commit.
				targetStmt.executeBatch();
				targetConn.commit();// 提交
			}
			
		}catch(DataAccessException e){
			// Spring data access errors are printed and rethrown unchanged.
			e.printStackTrace();
			throw e;
		}catch(SQLException e){
			e.printStackTrace();
			// SQL errors are rethrown as a BaseException that carries only the message text.
			throw new BaseException(e.getMessage());
		}finally{
			try {
				if(null != targetStmt && !targetStmt.isClosed()){
					targetStmt.close();
				}
				if(null != targetConn && !targetConn.isClosed()){
					// After a successful commit this rollback has nothing left to undo. After a
					// failure it discards the truncate and any inserts.
					targetConn.rollback();// 未提交的部分回滚
					targetConn.close();
				}

				if(null != sourceRs && !sourceRs.isClosed()){
					sourceRs.close();
				}
				if(null != sourceStmt && !sourceStmt.isClosed()){
					sourceStmt.close();
				}
				if(null != sourceConn && !sourceConn.isClosed()){
					sourceConn.close();
				}
			} catch (SQLException e) {
			}
		}
	}
}
