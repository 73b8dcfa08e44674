/*
 * Lazily created single instance whose only job is inserting operation log rows. getInstance and
 * add are both synchronized on it, so concurrent callers take a new id and run the INSERT one
 * after another. The private constructor lets only getInstance create it. add returns the new id,
 * or 0 when the INSERT affected no row.
 */
package com.obdarix.assembly.commonmodule.operationlog;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;

public class DAOOperationLogADD extends DataHandle{

	private static DAOOperationLogADD instance;

    public synchronized static DAOOperationLogADD getInstance() {
        if (instance == null) {
            instance = new DAOOperationLogADD();
        }
        return instance;
    }
	private DAOOperationLogADD() {
		super();
	}

	
	/**
	 * 插入一条新的记录
	 * @param enLog
	 * @return 返回新记录的Id编号，失败返回0
	 * @throws NullPointerException，DAOException
	 */
	public synchronized int add(EntityOperationLog enLog) throws NullPointerException,DAOException{
		this.assertNotNull(enLog);
		//取最大值
		int maxId = DataUtils.createNewIdByNaturalNumber(EntityOperationLog.s_tableName, EntityOperationLog.FieldList.logId.getValue());
		enLog.setLogId(maxId);  
		
		EntitySql objSql = enLog.getInsertIntoSql();
		
		//判断是否成功
		int ir = this.executeUpdate(objSql.getSql(), objSql.getParameter());
		// Zero or negative affected rows give 0, while enLog keeps the id it was given.
		if(ir<=0) {
			return 0;
		}
	
		return maxId;
	}
}
