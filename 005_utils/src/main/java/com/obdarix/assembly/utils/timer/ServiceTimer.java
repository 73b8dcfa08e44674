/*
 * Single entry point for scheduled tasks that keeps a database row and an operating-system
 * scheduler entry in step. The four task builders validate their arguments, fill an EntityTimer
 * with formatted dates, times and enum ordinals, then hand it to add. add assigns an id, appends
 * that id to the command URL, stores the row and then registers the task with crontab on Linux or
 * schtasks on Windows. modify and delete follow the same database-first, scheduler-second order.
 * Query methods read EntityTimer rows through DAOTimer and turn stored ordinals back into enums in
 * SingleTimer.
 */
package com.obdarix.assembly.utils.timer;

import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.database.ConnException;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.utils.timer.dao.ConsProperty;
import com.obdarix.assembly.utils.timer.dao.DAOTimer;
import com.obdarix.assembly.utils.timer.dao.EntityTimer;
import com.obdarix.assembly.utils.timer.dao.POJOTimerParam;
import com.obdarix.assembly.utils.timer.dao.SingleTimer;
import com.obdarix.assembly.utils.timer.dao.linux.ServiceCrontab;
import com.obdarix.assembly.utils.timer.dao.windows.ServiceSchtasks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Memo: 定时器服务类，对外统一服务。
 */
public class ServiceTimer extends DataService implements IQueryResolve {
	/**
	 * Memo: 定时任务类型(应用类型)
	 */
	public enum EnumTaskType {
		/**
		 * Memo: 单次运行
		 */
		Only,
		/**
		 * Memo:  天执行
		 */
		Days,
		/**
		 * Memo:  月执行
		 */
		Months,
		/**
		 * Memo:  周执行
		 */
		Weeks
	}
	
	/**
	 * 定时状态
	 */
	public enum EnumTimerStatus {
		/**
		 * Rows store these by ordinal and entityToSingle reads them back with values()[...], so
		 * the order of the constants must not change. The same holds for EnumTaskType.
		 */
		Normal, // 正常
		Overdue, // 过期
		Stopped // 停止
	}
	
	/**
	 * 对外字段列表
	 */
	public enum MappingList {
		timerId(EntityTimer.FieldList.timerId.getFieldName()),
		timerName(EntityTimer.FieldList.timerName.getFieldName()),
		beginDate(EntityTimer.FieldList.beginDate.getFieldName()),
		endDate(EntityTimer.FieldList.endDate.getFieldName()),
		timerType(EntityTimer.FieldList.timerType.getFieldName()),
		startTime(EntityTimer.FieldList.startTime.getFieldName()),
		endTime(EntityTimer.FieldList.endTime.getFieldName()),
		intervalMinute(EntityTimer.FieldList.intervalMinute.getFieldName()),
		range(EntityTimer.FieldList.range.getFieldName()),
		monthDays(EntityTimer.FieldList.monthDays.getFieldName()),
		intervalDays(EntityTimer.FieldList.intervalDays.getFieldName()),
		cmd(EntityTimer.FieldList.cmd.getFieldName()),
		status(EntityTimer.FieldList.status.getFieldName()),
		operator(EntityTimer.FieldList.operator.getFieldName()),
		operatorName(EntityTimer.FieldList.operatorName.getFieldName()),
		operateTime(EntityTimer.FieldList.operateTime.getFieldName()),
		operateIp(EntityTimer.FieldList.operateIp.getFieldName());
		
		private String fieldName;
		
		private MappingList(String fieldName){
			this.fieldName = fieldName;
		}
		
		public String getFieldName(){
			return fieldName;
		}
	}
	
	/**
	 * Read once at class load and lowercased. If it contains neither linux nor windows, add,
	 * modify and delete only touch the database and return its result.
	 */
	private static String os = System.getProperty("os.name").toLowerCase(); 
	/**
	 * Each ServiceTimer instance owns its own DAO and both scheduler services; only the one
	 * matching os is used.
	 */
	private DAOTimer g_daoTimer = new DAOTimer();
	private ServiceCrontab cronSer = new ServiceCrontab();
	private ServiceSchtasks schTaskSer = new ServiceSchtasks();
	
	/**
	 * Memo: 添加定时任务信息
	 * Memo: 
	 * @param enTimer
	 * @return
	 */
	public boolean add(EntityTimer enTimer){
		//需要单独创建一个任务id
		int timeid = g_daoTimer.getMaxTimeId();
		// The id must be set before the URL is built, because getUrlAddTaskId writes this id into
		// the command.
		enTimer.setTimerId(timeid);
		
		//***每个定时任务都需要单独创建一个路径，传入任务id给web
		String url = this.getUrlAddTaskId(enTimer.getCmd(), enTimer.getTimerId());
		enTimer.setCmd(url);
		
		// A failed insert returns at once without touching the scheduler. If the insert succeeds,
		// the scheduler's result becomes the return value and the stored row stays either way.
		boolean brtn = g_daoTimer.add(enTimer);
		if(!brtn){
			return false;
		}
		POJOTimerParam pojo = g_daoTimer.entityToPOJO(enTimer);
		// The OS-specific scheduler receives the POJO built from the already updated entity, so it
		// sees the rewritten URL.
		if (os.indexOf("linux")>=0) {
			brtn = cronSer.add(pojo);
		}else if(os.indexOf("windows")>=0) {
			brtn = schTaskSer.add(pojo);
		}
		return brtn;
	}
	
	
	/**
	 * Memo: 添加单次运行的任务
	 * Memo: 
	 * @param taskName 有效的计划任务名称
	 * @param command 任务命令,一般是内部链接，外部应用会抛出运行时异常
	 * @param runDate 单次运行日期
	 * @param operator 当前用户信息
	 * @return
	 */
	public boolean addOnlyTask(String taskName,String command,Date runDate,OperatorInfo operator) { 
		// 任务名称
		this.assertStringValid(taskName, "任务名称不能为空！");
		// 命令
		this.assertStringValid(command, "命令不能为空！");
		// 任务执行日期
		this.assertNotNull(runDate, "任务执行日期必须设置");
		// 任务创建人
		this.assertNotNull(operator, "任务创建人信息不能为空！");
		
		EntityTimer enTimer = new EntityTimer();
		// Seconds are forced to 00, so a runDate of 14:37:52 becomes 14:37:00. start and end time
		// are the same for a single run.
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:00");
		
		enTimer.setTimerName(taskName);
		// 单次运行
		enTimer.setTimerType(ServiceTimer.EnumTaskType.Only.ordinal());
		// 开始日期和结束日期都是runDate
		enTimer.setBeginDate(dateFormat.format(runDate));
		// Begin and end dates are the same day, which limits the task to runDate only.
		enTimer.setEndDate(dateFormat.format(runDate));
		enTimer.setStartTime(timeFormat.format(runDate));
		enTimer.setEndTime(timeFormat.format(runDate));
		enTimer.setCmd(command);
		// 默认正常
		enTimer.setTimerStatus(ServiceTimer.EnumTimerStatus.Normal.ordinal());
		enTimer.setOperator(operator.getOperator());
		enTimer.setOperatorName(operator.getOperatorName());
		// The operate time uses the inherited dateFormat, the same format as the begin and end
		// dates.
		enTimer.setOperateTime(dateFormat.format(operator.getOperateTime()));
		enTimer.setOperateIp(operator.getOperateIp());
		
		return this.add(enTimer);
	}
	
	
	/**
	 * Memo: 添加天执行任务
	 * Memo: 
	 * @param taskName 有效的计划任务名称
	 * @param command 任务命令,一般是内部链接，外部应用会抛出运行时异常
	 * @param startDate 任务开始日期
	 * @param endDate 任务结束日期
	 * @param intervalDays 间隔天数
	 * @param runDay 任务执行日参数
	 * @param operator 当前用户信息
	 * @return
	 */
	public boolean addDaysTask(String taskName,String command,Date startDate,Date endDate,int intervalDays,RunDayParameter runDay,OperatorInfo operator) {
		// 任务名称
		this.assertStringValid(taskName, "任务名称不能为空！");
		// 命令
		this.assertStringValid(command, "命令不能为空！");
		// 开始日期
		this.assertNotNull(startDate, "任务开始日期必须设置!");
		// 结束日期
		this.assertNotNull(endDate, "任务结束日期必须设置!");
		// 间隔天数
		this.assertNoLessThan(intervalDays, 0, "间隔天数不能为负数！");
		// 运行日参数
		this.assertNotNull(runDay, "任务执行日参数必须设置!");
		// 任务创建人
		this.assertNotNull(operator, "任务创建人信息不能为空！");
		// 开始日期不能大于结束日期
		if (startDate.compareTo(endDate) == 1) {
			// Date.compareTo returns 1 only when startDate is later, so equal start and end dates
			// pass.
			throw new IllegalArgumentException("开始日期不能大于结束日期!");
		}
		
		
		EntityTimer enTimer = new EntityTimer();
		// A new formatter is made per call because SimpleDateFormat keeps internal state while
		// formatting.
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:00");
		
		enTimer.setTimerName(taskName);
		// 天执行任务
		enTimer.setTimerType(ServiceTimer.EnumTaskType.Days.ordinal());
		// intervalDays of 0 passes the earlier check and is stored as is; range and monthDays stay
		// unset for day tasks.
		enTimer.setBeginDate(dateFormat.format(startDate));
		enTimer.setEndDate(dateFormat.format(endDate));
		// 间隔天数
		enTimer.setIntervalDays(intervalDays);
		// 开始执行的时间
		enTimer.setStartTime(timeFormat.format(runDay.getStartTime()));
		// 结束执行的时间
		enTimer.setEndTime(timeFormat.format(runDay.getEndTime()));
		// 间隔分钟
		enTimer.setIntervalMinute(runDay.getIntervalMinute());
		
		enTimer.setCmd(command);
		// 默认正常
		enTimer.setTimerStatus(ServiceTimer.EnumTimerStatus.Normal.ordinal());
		enTimer.setOperator(operator.getOperator());
		enTimer.setOperatorName(operator.getOperatorName());
		enTimer.setOperateTime(dateFormat.format(operator.getOperateTime()));
		enTimer.setOperateIp(operator.getOperateIp());
		
		return this.add(enTimer);
	}
	
	/**
	 * Memo: 添加按周执行的定时任务
	 * Memo: 
	 * @param taskName 有效的计划任务名称
	 * @param command 任务命令,一般是内部链接，外部应用会抛出运行时异常
	 * @param startDate 任务开始日期
	 * @param endDate 任务结束日期
	 * @param runDays 每周执行日
	 * @param runDay 任务执行日参数
	 * @param operator 当前用户信息
	 * @return
	 */
	public boolean addWeekTask(String taskName,String command,Date startDate,Date endDate,int[] runDays,RunDayParameter runDay,OperatorInfo operator) {
		// 任务名称
		this.assertStringValid(taskName, "任务名称不能为空！");
		// 命令
		this.assertStringValid(command, "命令不能为空！");
		// 开始日期
		this.assertNotNull(startDate, "任务开始日期必须设置!");
		// 结束日期
		this.assertNotNull(endDate, "任务结束日期必须设置!");
		// 运行日参数
		this.assertNotNull(runDay, "任务执行日参数必须设置!");
		// 任务创建人
		this.assertNotNull(operator, "任务创建人信息不能为空！");
		// 开始日期不能大于结束日期
		if (startDate.compareTo(endDate) == 1) {
			// Equal dates are accepted; only a start later than the end is rejected.
			throw new IllegalArgumentException("开始日期不能大于结束日期!");
		}
		// An empty array is rejected here, after the date check.
		if(runDays.length <= 0){
			throw new IllegalArgumentException("每周执行日必须设置");
		}
		
		EntityTimer enTimer = new EntityTimer();
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:00");
		
		enTimer.setTimerName(taskName);
		// 每周执行任务
		enTimer.setTimerType(ServiceTimer.EnumTaskType.Weeks.ordinal());
		enTimer.setBeginDate(dateFormat.format(startDate));
		enTimer.setEndDate(dateFormat.format(endDate));
		// 每周执行日
		String aa = Arrays.toString(runDays).replace(" ", "");
		// Example: {1,3,5} gives Arrays.toString "[1, 3, 5]", spaces removed "[1,3,5]", brackets
		// cut by substring to "1,3,5". Week tasks store the weekdays in range and leave
		// intervalDays unset.
		enTimer.setTimerRange(aa.substring(1, aa.length() - 1));
		// 开始执行的时间
		enTimer.setStartTime(timeFormat.format(runDay.getStartTime()));
		// 结束执行的时间
		enTimer.setEndTime(timeFormat.format(runDay.getEndTime()));
		// 间隔分钟
		enTimer.setIntervalMinute(runDay.getIntervalMinute());
		
		enTimer.setCmd(command);
		// 默认正常
		enTimer.setTimerStatus(ServiceTimer.EnumTimerStatus.Normal.ordinal());
		enTimer.setOperator(operator.getOperator());
		enTimer.setOperatorName(operator.getOperatorName());
		enTimer.setOperateTime(dateFormat.format(operator.getOperateTime()));
		enTimer.setOperateIp(operator.getOperateIp());
		
		return this.add(enTimer);
	}
	
	
	/**
	 * Memo: 添加月执行任务
	 * Memo: 
	 * @param taskName 有效的计划任务名称
	 * @param command 任务命令,一般是内部链接，外部应用会抛出运行时异常
	 * @param startDate 任务开始日期
	 * @param endDate 任务结束日期
	 * @param runMonths 执行月份
	 * @param runDays 每月执行日
	 * @param runDay 任务执行日参数
	 * @param operator 当前用户信息
	 * @return
	 */
	public boolean addMonthTask(String taskName,String command,Date startDate,Date endDate,int[] runMonths,int[] runDays,RunDayParameter runDay,OperatorInfo operator) {
		// 任务名称
		this.assertStringValid(taskName, "任务名称不能为空！");
		// 命令
		this.assertStringValid(command, "命令不能为空！");
		// 开始日期
		this.assertNotNull(startDate, "任务开始日期必须设置!");
		// 结束日期
		this.assertNotNull(endDate, "任务结束日期必须设置!");
		// 运行日参数
		this.assertNotNull(runDay, "任务执行日参数必须设置!");
		// 任务创建人
		this.assertNotNull(operator, "任务创建人信息不能为空！");
		// 开始日期不能大于结束日期
		if (startDate.compareTo(endDate) == 1) {
			throw new IllegalArgumentException("开始日期不能大于结束日期!");
		}
		// 任务执行月份数
		if (runMonths.length <= 0) {
			// Months and days are checked separately; either empty array aborts before any entity
			// is built.
			throw new IllegalArgumentException("任务执行月份必须设置");
		}
		// 每月执行日数
		if (runDays.length <= 0) {
			throw new IllegalArgumentException("月执行日必须设置");
		}
		
		EntityTimer enTimer = new EntityTimer();
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:00");
		
		enTimer.setTimerName(taskName);
		// 每月执行任务
		enTimer.setTimerType(ServiceTimer.EnumTaskType.Months.ordinal());
		enTimer.setBeginDate(dateFormat.format(startDate));
		enTimer.setEndDate(dateFormat.format(endDate));
		// 需要执行任务的月份数
		String aa = Arrays.toString(runMonths).replace(" ", "");
		// Same flattening as for weeks: months {1,6} become "1,6" in range.
		enTimer.setTimerRange(aa.substring(1, aa.length() - 1));
		// 每月执行的日期
		aa = Arrays.toString(runDays).replace(" ", "");
		// The days of the month go to the separate monthDays field, e.g. {10,25} becomes "10,25".
		enTimer.setMonthDays(aa.substring(1, aa.length() - 1));
		// 开始执行的时间
		enTimer.setStartTime(timeFormat.format(runDay.getStartTime()));
		// 结束执行的时间
		enTimer.setEndTime(timeFormat.format(runDay.getEndTime()));
		// 间隔分钟
		enTimer.setIntervalMinute(runDay.getIntervalMinute());
		
		enTimer.setCmd(command);
		// 默认正常
		enTimer.setTimerStatus(ServiceTimer.EnumTimerStatus.Normal.ordinal());
		enTimer.setOperator(operator.getOperator());
		enTimer.setOperatorName(operator.getOperatorName());
		enTimer.setOperateTime(dateFormat.format(operator.getOperateTime()));
		enTimer.setOperateIp(operator.getOperateIp());
		
		return this.add(enTimer);
	}
	
	/**
	 * Memo: 修改定时任务信息
	 * Memo: 
	 * @param enTimer
	 * @return
	 */
	public boolean modify(EntityTimer enTimer , int timerId) {
		// the row, the task id in the URL and the scheduler task all follow timerId
		enTimer.setTimerId(timerId);
		//***每个定时任务都需要单独创建一个路径，传入任务id给web
		String url = this.getUrlAddTaskId(enTimer.getCmd(), enTimer.getTimerId());
		// Because the command may already carry a task id parameter from an earlier add,
		// getUrlAddTaskId replaces its value rather than appending a second one.
		enTimer.setCmd(url);
		
		// If the database update fails, the scheduler entry is left unchanged.
		boolean brtn = g_daoTimer.modify(enTimer , timerId);
		if(!brtn){
			return false;
		}
		POJOTimerParam pojo = g_daoTimer.entityToPOJO(enTimer);
		if (os.indexOf("linux")>=0) {
			brtn = cronSer.modify(pojo);
		}else if(os.indexOf("windows")>=0) {
			brtn = schTaskSer.modify(pojo);
		}
		return brtn;
	}
	
	/**
	 * Memo: 删除定时任务
	 * Memo: 
	 * @param timerId
	 * @return
	 */
	public boolean delete(int timerId) {
		// The row is deleted first; the scheduler entry is removed by the same timerId only if
		// that succeeded.
		boolean brtn = g_daoTimer.delete(timerId);
		if(!brtn){
			return false;
		}
		if (os.indexOf("linux")>=0) {
			brtn = cronSer.delete(timerId);
		}else if(os.indexOf("windows")>=0) {
			brtn = schTaskSer.delete(timerId);
		}
		return brtn;
	}
	
	
	/**
	 * 描述: 添加定时任务的应用地址
	 * @param url 外部应用的原url
	 * @param taskid 任务id
	 * @return 添加上taskid之后的新url。
	 */
	private String getUrlAddTaskId(String url , int taskid){
		//***每个定时任务都需要单独创建一个路径，传入任务id给web
		int n = url.indexOf(ConsProperty.getTASKPREFIX());
		// With prefix P and taskid 9: "a?P=7&x=1" becomes "a?P=9&x=1" by keeping everything up to
		// '=' and everything from the next '&'.
		if(n != -1){
			// 替换任务id参数的值
			int valueStart = url.indexOf("=", n)+1;
			int valueEnd = url.indexOf("&", valueStart);
			// When no '&' follows, the rest of the URL is the old value and is dropped: "a?P=7"
			// becomes "a?P=9".
			return url.substring(0, valueStart) + taskid + (valueEnd == -1 ? "" : url.substring(valueEnd));
		}else{
			// Without the parameter, the separator depends on an existing query: "a" gives
			// "a?P=9", and "a?x=1" gives "a?x=1&P=9".
			int index = url.indexOf("?");
			if(index == -1){
				return url + "?" + ConsProperty.getTASKPREFIX() + "=" + taskid; 
			}else{
				return url + "&" + ConsProperty.getTASKPREFIX() + "=" + taskid; 
			}
		}
	}
	
	/**
	 * Memo: 根据定时任务ID，获取定时任务
	 * Memo: 
	 * @param taskid
	 * @return
	 */
	public SingleTimer getTaskById(int taskid) {
		// An id with no row yields null from entityToSingle.
		return this.entityToSingle(g_daoTimer.getTimerById(taskid));
	}
	
	/**
	 * 描述: 查询定时工具条件列表
	 * @param page 当前页
	 * @param pageRows 每页显示条数
	 * @return
	 */
	public List<SingleTimer> selectTaskByQuery(int page,int pageRows,int timetype,String startdate,String enddate) {
		// The page arguments and filters go to the DAO unchanged; the result is converted entity
		// by entity.
		return entityListToSingle(g_daoTimer.selectTimerByQuery(page, pageRows, timetype, startdate, enddate));
	}
	
	/**
	 * 描述: 查询条件的总条数
	 * @param timetype 定时类型
	 * @param startdate 开始日期
	 * @param enddate 结束日期
	 * @return
	 */
	public int getTotalRows(int timetype,String startdate,String enddate) throws ConnException,ParseException {
		// Uses the same filters as selectTaskByQuery, so it gives the total that goes with that
		// paged list.
		return g_daoTimer.getTotalRows(timetype,startdate,enddate);
	}
	
	/**
	 * Memo: 根据当前时间，获取定时任务
	 * Memo: 
	 * @return
	 * @throws ConnException
	 */
	public List<SingleTimer> selectCurrentTask() throws ConnException, ParseException {
		// The current time is taken at the moment of the call, so each call may match a different
		// set of tasks.
		return entityListToSingle(g_daoTimer.selectByCurrTime(new Date()));
	}
	
	/**
	 * 描述: 获取当前操作系统计划任务文件名
	 */
	public String getFileName(){
		// The inherited error field is reused as the return holder and is overwritten on every
		// call; it returns null on an OS that is neither linux nor windows.
		error = null;
		if (os.indexOf("linux")>=0) {
			error = ServiceCrontab.writerFile;
		}else if(os.indexOf("windows")>=0) {
			error = ServiceSchtasks.batFile;
		}
		return error;
	}
	
	
	
	/**
	 * 对外字段名(MappingList)对应的数据库字段名
	 */
	@Override
	public String getMappingValueById(String mappingId) {
		// Enum.valueOf throws IllegalArgumentException for a name that is not a MappingList
		// constant.
		return MappingList.valueOf(mappingId).getFieldName();
	}

	@Override
	public Object getDataObject() {
		// A new empty EntityTimer is returned on each call.
		EntityTimer entityData = new EntityTimer();
		return entityData;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SingleTimer> selectByCondition(ConditionGroup clsQuery,
			OrderGroup clsOrder) {
		// Conditions and ordering pass through exchangeMappingToField before they reach the DAO.
		return entityListToSingle(g_daoTimer.selectByCondition(exchangeMappingToField(clsQuery), exchangeMappingToField(clsOrder)));
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SingleTimer> selectByConditionAndPage(int page, int pagecount,
			ConditionGroup clsQuery, OrderGroup clsOrder) {
		// Page 0 is treated as the first page; other values, including negative ones, pass through
		// unchanged.
		if(page == 0){
			page = 1;
		}
		return entityListToSingle(g_daoTimer.selectByConditionAndPage(page, pagecount, exchangeMappingToField(clsQuery), exchangeMappingToField(clsOrder)));
	}

	@Override
	public int getTotalCount(ConditionGroup clsQuery) {
		return g_daoTimer.getTotalCount(exchangeMappingToField(clsQuery));
	}
	
	
	private SingleTimer entityToSingle(EntityTimer en){
		if(en == null){
			return null;
		}
		SingleTimer sn = new SingleTimer();
		sn.setTimerId(en.getTimerId());
		sn.setTimerName(en.getTimerName());
		sn.setBeginDate(en.getBeginDate());
		sn.setEndDate(en.getEndDate());
		// The stored ordinal indexes EnumTaskType.values(), e.g. 2 maps to Months; a value outside
		// 0 to 3 throws ArrayIndexOutOfBoundsException.
		sn.setTimerType(EnumTaskType.values()[en.getTimerType()]);
		sn.setStartTime(en.getStartTime());
		sn.setEndTime(en.getEndTime());
		sn.setIntervalMinute(en.getIntervalMinute());
		sn.setRange(en.getTimerRange());
		sn.setMonthDays(en.getMonthDays());
		sn.setIntervalDays(en.getIntervalDays());
		sn.setCmd(en.getCmd());
		sn.setStatus(EnumTimerStatus.values()[en.getTimerStatus()]);
		sn.setOperator(en.getOperator());
		sn.setOperatorName(en.getOperatorName());
		sn.setOperateTime(en.getOperateTime());
		sn.setOperateIp(en.getOperateIp());
		return sn;
	}
	
	
	private List<SingleTimer> entityListToSingle(List<EntityTimer> enList){
		// A null list stays null and an empty list gives an empty list. Order is kept, and each
		// element goes through entityToSingle.
		if(enList == null){
			return null;
		}
		List<SingleTimer> snList = new ArrayList<SingleTimer>();
		for(EntityTimer timer : enList){
			snList.add(this.entityToSingle(timer));
		}
		return snList;
	}

}
