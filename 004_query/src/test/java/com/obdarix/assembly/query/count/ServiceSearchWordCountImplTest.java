/*
 * Runs addSearchWordCount twice over the word log. The logWords helper stamps its rows with the
 * current time so they fall on today. The single row dated 2000 shows that only today's log is
 * counted. The second run must update the existing row, keeping its countid, rather than insert a
 * new one.
 */
package com.obdarix.assembly.query.count;

import static org.junit.Assert.assertEquals;

import com.obdarix.assembly.query.wordLog.DAOSearchWordLog;
import com.obdarix.assembly.query.wordLog.EntitySearchWordLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Daily word counts through the Spring context: today's logged words are inserted into the count
 * table on the first run and their rows updated on the next.
 */
public class ServiceSearchWordCountImplTest {

	/**
	 * Opened once for the whole class and closed in stop, so the Spring beans and data source are
	 * built a single time.
	 */
	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("spring/applicationContext-query.xml");
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	private static void logWords(String... words) {
		// The same text form as the fixed searchTime used for the old row.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		List<EntitySearchWordLog> list = new ArrayList<EntitySearchWordLog>();
		for (String word : words) {
			EntitySearchWordLog w = new EntitySearchWordLog();
			w.setLogid(0);
			w.setWord(word);
			w.setSearchTime(now);
			w.setType("1");
			list.add(w);
		}
		// All words go in with one batch insert.
		context.getBean(DAOSearchWordLog.class).insertWordLogList(list);
	}

	@Test
	public void insertsThenUpdatesTodaysCounts() {
		ServiceSearchWordCount service = (ServiceSearchWordCount) context.getBean("searchWordCountService");
		DAOSearchWordCount dao = context.getBean(DAOSearchWordCount.class);
		// a word of yesterday is not counted today
		EntitySearchWordLog old = new EntitySearchWordLog();
		old.setWord("计数甲");
		old.setSearchTime("2000-01-01 10:00:00");
		old.setType("1");
		// If this row were counted, the first count would be 3 instead of 2.
		context.getBean(DAOSearchWordLog.class).insert(old);
		logWords("计数甲", "计数甲", "计数乙");

		// Today's log holds the first word twice and the second once, so the first run gives 2 and
		// 1.
		service.addSearchWordCount();
		List<EntitySearchWordCount> first = dao.selectWordCountByWord("计数甲");
		assertEquals(1, first.size());
		assertEquals(2, first.get(0).getCount());
		assertEquals(1, dao.selectWordCountByWord("计数乙").get(0).getCount());

		logWords("计数甲");
		// With one more logged search, the first word's existing row now reads 3. The second word
		// stays at 1, so a run does not simply add today's whole total on top of the stored count.
		service.addSearchWordCount();
		List<EntitySearchWordCount> second = dao.selectWordCountByWord("计数甲");
		assertEquals(1, second.size());
		assertEquals(first.get(0).getCountid(), second.get(0).getCountid());
		assertEquals(3, second.get(0).getCount());
		assertEquals(1, dao.selectWordCountByWord("计数乙").get(0).getCount());
	}
}
