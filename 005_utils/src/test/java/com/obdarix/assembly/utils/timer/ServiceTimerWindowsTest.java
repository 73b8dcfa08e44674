package com.obdarix.assembly.utils.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Time;
import java.util.List;

import org.junit.Test;

import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.utils.timer.ServiceTimer.EnumTaskType;
import com.obdarix.assembly.utils.timer.dao.EntityTimer;
import com.obdarix.assembly.utils.timer.dao.windows.ServiceSchtasks;

/**
 * Timer tasks on Windows, run against the schtasks stand-in in stubs/: a second JVM that reports
 * os.name "Windows 10" and finds stubs/schtasks first on its PATH adds a one-off and a monthly task,
 * modifies the monthly one while the stand-in answers /delete slowly, and deletes them again.
 */
public class ServiceTimerWindowsTest {

	/** the Windows side, run in the second JVM; args: folder of the stand-in's tasks */
	public static void main(String[] args) throws Exception {
		// start the process and socket machinery under the real os.name, then report Windows to ServiceTimer
		Runtime.getRuntime().exec(new String[] { "true" }).waitFor();
		java.nio.channels.SocketChannel.open().close();
		System.setProperty("os.name", "Windows 10");
		File tasks = new File(args[0]);
		ServiceTimer timer = new ServiceTimer();
		OperatorInfo op = new OperatorInfo("u1", "User One", "127.0.0.1");
		RunDayParameter day = new RunDayParameter(Time.valueOf("08:30:00"), Time.valueOf("18:00:00"), 0);
		boolean added = timer.addOnlyTask("once", ServiceTimerTest.URL, ServiceTimerTest.date("2090-03-05 14:37:52"), op)
				&& timer.addMonthTask("monthly", ServiceTimerTest.URL, ServiceTimerTest.date("2090-01-10 08:00:00"),
						ServiceTimerTest.date("2090-12-31 23:00:00"), new int[] { 1, 7 }, new int[] { 1, 15 }, day, op);
		int once = ServiceTimerTest.idOf(timer, EnumTaskType.Only);
		int monthly = ServiceTimerTest.idOf(timer, EnumTaskType.Months);
		waitFor(tasks, 2);
		// keep what the stand-in was given, then delete both tasks
		for (File f : tasks.listFiles())
			Files.copy(f.toPath(), new File(tasks.getParentFile(), f.getName()).toPath());
		String bat = Files.readString(bat(monthly).toPath());
		Files.writeString(new File(tasks.getParentFile(), "exec.bat").toPath(), bat);
		EntityTimer changed = ServiceTimerTest.everyThirdDay();
		File modified = new File(tasks, "Bat" + monthly + ".task");
		boolean kept = timer.modify(changed, monthly) && modified.exists();
		Files.writeString(new File(tasks.getParentFile(), "modified.txt").toPath(), kept ? Files.readString(modified.toPath()) : "gone");
		timer.delete(once);
		timer.delete(monthly);
		waitFor(tasks, 0);
		System.exit(added && !bat(once).exists() ? 0 : 1);
	}

	private static void waitFor(File tasks, int count) throws InterruptedException {
		for (int i = 0; i < 100 && tasks.list() != null && tasks.list().length != count; i++)
			Thread.sleep(100);
	}

	/** the .bat file ServiceSchtasks writes for a task */
	private static File bat(int id) {
		return new File(ServiceSchtasks.batFile + "/exec_" + id + ".bat");
	}

	@Test
	public void windowsPathCreatesModifiesAndDeletesScheduledTasks() throws Exception {
		File dir = Files.createTempDirectory("schtasks").toFile();
		File tasks = new File(dir, "tasks");
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Ddb.url=" + System.getProperty("db.url"), "-cp", System.getProperty("java.class.path"),
				ServiceTimerWindowsTest.class.getName(), tasks.getPath());
		// ahead of the stand-in, a scheduler that takes a second to answer /delete
		File slow = new File(dir, "bin/schtasks");
		slow.getParentFile().mkdirs();
		Files.writeString(slow.toPath(), "#!/bin/sh\n[ \"$1\" = /delete ] && sleep 1\nexec \""
				+ new File("stubs/schtasks").getAbsolutePath() + "\" \"$@\"\n");
		slow.setExecutable(true);
		pb.environment().put("PATH", slow.getParent() + File.pathSeparator + new File("stubs").getAbsolutePath()
				+ File.pathSeparator + System.getenv("PATH"));
		pb.environment().put("SCHTASKS_HOME", tasks.getPath());
		pb.inheritIO();
		assertEquals(0, pb.start().waitFor());

		File[] kept = dir.listFiles((d, name) -> name.endsWith(".task"));
		assertEquals(2, kept.length);
		String all = Files.readString(kept[0].toPath()) + Files.readString(kept[1].toPath());
		// one-off: /ru /rp from the settings, the task's own .bat, date as yyyy/MM/dd
		assertTrue(all, all.matches("(?s).*/ru \"TimerUser\" /rp \"change-me\" /tn \"Bat\\d+\" /tr \"timer-bat/exec_\\d+\\.bat\" /sc once /st 14:37:00 /sd 2090/03/05\\s.*"));
		assertTrue(all, all.matches("(?s).*/ru \"TimerUser\" /rp \"change-me\" /tn \"Bat(\\d+)\" /tr \"timer-bat/exec_\\1\\.bat\" /sc monthly /d 1,15 /m JAN,JUL /st 08:30:00 /sd 2090/01/10 /ed 2090/12/31\\s.*"));
		String bat = Files.readString(new File(dir, "exec.bat").toPath());
		assertTrue(bat, bat.contains("start iexplore.exe \"" + ServiceTimerTest.URL + "?timertaskid="));
		// the modified task holds its new schedule
		String modified = Files.readString(new File(dir, "modified.txt").toPath());
		assertTrue(modified, modified.contains("/sc daily /mo 3 /st 09:05:00 /sd 2090/02/20"));
		// both deleted through the stand-in
		List<String> left = List.of(tasks.list());
		assertTrue(left.toString(), left.isEmpty());
		assertEquals(0, new ServiceTimer().getTotalRows(-1, "", ""));
	}
}
