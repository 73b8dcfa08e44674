/*
 * Exercises ServiceTimer on Linux through the timer table and the crontab file named by
 * ServiceCrontab.writerFile. The first test adds one task of each schedule type, then reads the
 * tasks back, counts, pages, filters, modifies and deletes them, rereading the file after each
 * step. The second test shows that lines not written for tasks survive an add and a delete. Each
 * test first deletes or overwrites the file, so lines from earlier runs cannot upset the exact
 * line counts.
 */
package com.obdarix.assembly.utils.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.basic.controller.ResolveXMLToAppOrPC;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.utils.timer.ServiceTimer.EnumTaskType;
import com.obdarix.assembly.utils.timer.dao.EntityTimer;
import com.obdarix.assembly.utils.timer.dao.SingleTimer;
import com.obdarix.assembly.utils.timer.dao.linux.ServiceCrontab;

/** Timer tasks on Linux: rows in the timer table and lines in the crontab file of timer.config.properties. */
public class ServiceTimerTest {

	static final String URL = "http://localhost:8080/timer/run.action";

	static Date date(String s) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
	}

	/**
	 * Expects exactly one row of the given type, so it needs a table free of earlier tasks of that
	 * type; for that reason the first test ends by deleting all four.
	 */
	static int idOf(ServiceTimer timer, EnumTaskType type) {
		List<SingleTimer> rows = timer.selectTaskByQuery(1, 10, type.ordinal(), "", "");
		assertEquals(1, rows.size());
		return rows.get(0).getTimerId();
	}

	private static List<String> crontab() throws Exception {
		return Files.readAllLines(new File(ServiceCrontab.writerFile).toPath());
	}

	@Test
	public void addsModifiesListsAndDeletesTasks() throws Exception {
		// With the file removed, its only lines are those written for this test's four tasks, so
		// the counts of 3 and 0 later hold.
		new File(ServiceCrontab.writerFile).delete();
		ServiceTimer timer = new ServiceTimer();
		OperatorInfo op = new OperatorInfo("u1", "User One", "127.0.0.1");
		RunDayParameter day = new RunDayParameter(Time.valueOf("08:30:00"), Time.valueOf("18:00:00"), 15);
		Date start = date("2090-01-10 08:00:00");
		Date end = date("2090-12-31 23:00:00");

		assertTrue(timer.addOnlyTask("once", URL, date("2090-03-05 14:37:52"), op));
		assertTrue(timer.addDaysTask("daily", URL + "?x=1", start, end, 2, day, op));
		assertTrue(timer.addWeekTask("weekly", URL, start, end, new int[] { 1, 3, 5 }, day, op));
		assertTrue(timer.addMonthTask("monthly", URL, start, end, new int[] { 1, 7 }, new int[] { 1, 15 }, day, op));

		int once = idOf(timer, EnumTaskType.Only), daily = idOf(timer, EnumTaskType.Days);
		int weekly = idOf(timer, EnumTaskType.Weeks), monthly = idOf(timer, EnumTaskType.Months);
		assertEquals("timer.crontab", timer.getFileName());
		List<String> lines = crontab();
		// The one-off at 2090-03-05 14:37:52 becomes minute 37, hour 14, day 5, month 3; the
		// seconds are dropped and the task id is appended as a query parameter.
		assertTrue(lines.toString(), lines.contains("37 14 5 3 * " + URL + "?timertaskid=" + once));
		// Repeating from 08:30 every 15 minutes, every second day from the 10th, gives 30/15 8
		// 10/2; the id is joined with & because the URL already has ?x=1.
		assertTrue(lines.contains("30/15 8 10/2 * * " + URL + "?x=1&timertaskid=" + daily));
		assertTrue(lines.contains("30/15 8 * * 1,3,5 " + URL + "?timertaskid=" + weekly));
		// Months 1 and 7 go in the month field and days 1 and 15 in the day-of-month field.
		assertTrue(lines.contains("30/15 8 1,15 1,7 * " + URL + "?timertaskid=" + monthly));

		SingleTimer week = timer.getTaskById(weekly);
		assertEquals(EnumTaskType.Weeks, week.getTimerType());
		assertEquals(ServiceTimer.EnumTimerStatus.Normal, week.getStatus());
		assertEquals("1,3,5", week.getRange());
		assertEquals("2090-01-10 08:00:00", week.getBeginDate());
		assertEquals("08:30:00", week.getStartTime());
		assertEquals("User One", week.getOperatorName());
		assertEquals("1,15", timer.getTaskById(monthly).getMonthDays());
		// A type of -1 counts tasks of all types here, and blank date bounds match all four.
		assertEquals(4, timer.getTotalRows(-1, "", ""));
		assertEquals(2, timer.selectTaskByQuery(2, 2, -1, "", "").size());
		// With a begin bound of 2090-02-01, one task counts, and only the one-off, at 2090-03-05,
		// falls after that date; the others start 2090-01-10.
		assertEquals(1, timer.getTotalRows(-1, "2090-02-01 00:00:00", ""));
		assertEquals(4, timer.selectCurrentTask().size());
		// the paged-list action's conditions use the external names (MappingList)
		ConditionGroup byRange = new ConditionGroup();
		byRange.addWithAnd(new ConditionNormal("range", "1,3,5"));
		// Conditions use the bean names, so range matches the stored weekday list 1,3,5, which
		// only the weekly task has.
		assertEquals(1, timer.getTotalCount(byRange));
		ConditionGroup byStatus = new ConditionGroup();
		byStatus.addWithAnd(new ConditionNormal("status", "0"));
		List<SingleTimer> byStatusPage = timer.selectByConditionAndPage(1, 2, byStatus, null);
		assertEquals(2, byStatusPage.size());
		// and the page leaves as JSON through the timer's mapping file
		String json = new ResolveXMLToAppOrPC().converstListEntityToJson(byStatusPage, 1, 2, 2);
		assertTrue(json, json.contains("\"timerName\":\"" + byStatusPage.get(0).getTimerName() + "\""));

		EntityTimer changed = everyThirdDay();
		// modify replaces the whole schedule: 09:05 every third day from the 20th gives 5 9 20/3,
		// and the old command with ?x=1 leaves the file.
		assertTrue(timer.modify(changed, daily));
		assertEquals("daily, every third day", timer.getTaskById(daily).getTimerName());
		lines = crontab();
		assertTrue(lines.toString(), lines.contains("5 9 20/3 * * " + URL + "?timertaskid=" + daily));
		assertFalse(lines.toString().contains("?x=1"));
		// a command naming its task id before other parameters keeps them, and its line is still the task's
		changed.setCmd(URL + "?timertaskid=" + daily + "&x=2");
		assertTrue(timer.modify(changed, daily));
		// The command already names timertaskid, so no second one is added and the line ends in
		// &x=2.
		assertTrue(crontab().toString(), crontab().contains("5 9 20/3 * * " + URL + "?timertaskid=" + daily + "&x=2"));

		assertTrue(timer.delete(once));
		assertNull(timer.getTaskById(once));
		// Deleting a task removes only its own line, leaving the other three.
		assertEquals(3, crontab().size());
		for (int id : new int[] { daily, weekly, monthly })
			assertTrue(timer.delete(id));
		assertEquals(0, timer.getTotalRows(-1, "", ""));
		assertEquals(0, crontab().size());
	}

	@Test
	public void keepsTheOtherLinesOfTheCrontabFile() throws Exception {
		File file = new File(ServiceCrontab.writerFile);
		List<String> others = List.of("# backups", "0 2 * * * /usr/local/bin/backup.sh", "15 3 * * * /usr/local/bin/rotate.sh");
		// The file is seeded with a comment and two unrelated jobs, which must neither be lost nor
		// duplicated.
		Files.write(file.toPath(), others);
		ServiceTimer timer = new ServiceTimer();
		assertTrue(timer.addOnlyTask("once", URL, date("2090-03-05 14:37:52"), new OperatorInfo("u1", "User One", "127.0.0.1")));
		int once = idOf(timer, EnumTaskType.Only);
		// The three seeded lines plus the new task's line.
		assertEquals(4, crontab().size());
		assertTrue(timer.delete(once));
		List<String> left = crontab();
		assertTrue(left.toString(), left.size() == 3 && left.containsAll(others));
		file.delete();
	}

	/** the schedule a task is modified to: daily, every third day from 2090-02-20 at 09:05 */
	static EntityTimer everyThirdDay() {
		EntityTimer changed = new EntityTimer();
		changed.setTimerName("daily, every third day");
		// EntityTimer takes the task type as the enum's ordinal; the 09:05:00 start and the
		// interval of 3 produce the crontab entry 5 9 20/3.
		changed.setTimerType(EnumTaskType.Days.ordinal());
		changed.setBeginDate("2090-02-20 00:00:00");
		changed.setEndDate("2090-12-31 00:00:00");
		changed.setStartTime("09:05:00");
		changed.setIntervalDays(3);
		changed.setCmd(URL);
		return changed;
	}
}
