/*
 * Searches the standards table through ServiceSearch.Generalquery, called as page, page size, list
 * of majors and search text. Before any search, start empties the index folder and rebuilds it
 * from the table. A JdbcTemplate on the context's DataSource reads the log tables directly, to
 * check that every search writes a row to lysoft_search_log and its split words to lysoft_word_log
 * under that row's logid.
 */
package com.obdarix.assembly.query.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdarix.assembly.query.index.ServiceIndex;
import com.obdarix.assembly.query.index.ServiceIndexImpTest;
import com.obdarix.assembly.query.index.SingleIndex;
import com.obdarix.assembly.query.standard.ServiceStandar;
import com.obdarix.assembly.util.WebSitePro;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Searching the standards table, indexed through the Spring context, by Chinese and Latin text,
 * with and without majors, page by page, and after more is indexed; each search is logged with
 * its words.
 */
public class ServiceSearchImpTest {

	/**
	 * Must equal html_format_began in websitepro.config.properties for the highlight checks to
	 * pass.
	 */
	private static final String MARK = "<span style=\"color:red\">";
	private static ClassPathXmlApplicationContext context;
	private static ServiceSearch searchService;
	private static JdbcTemplate jdbc;

	@BeforeClass
	public static void start() throws Exception {
		FileUtils.deleteDirectory(new File(WebSitePro.get_index_url()));
		context = new ClassPathXmlApplicationContext("spring/applicationContext-query.xml");
		ServiceStandar standarService = (ServiceStandar) context.getBean("standarService");
		((ServiceIndex) context.getBean("indexService")).batchCreateIndex(standarService.selectAllStandard());
		searchService = (ServiceSearch) context.getBean("searchService");
		jdbc = new JdbcTemplate(context.getBean(DataSource.class));
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void findsPagesHighlightsAndLogs() throws Exception {
		SinglePage page = searchService.Generalquery(1, 10, null, "混凝土");
		// Two standards contain the word, and both fit on a page of ten.
		assertEquals(2, page.getTotalPage());
		assertEquals(2, page.getList().size());
		assertTrue(page.getList().get(0).getStandardName().contains(MARK + "混凝土</span>"));

		// Ordering by logid descending picks the log row of the search just run, and the codition
		// column holds the raw text.
		Map<String, Object> log = jdbc.queryForMap("select * from lysoft_search_log order by logid desc limit 1");
		assertEquals("混凝土", log.get("codition"));
		List<String> words = jdbc.queryForList("select word from lysoft_word_log where logid = ?", String.class, log.get("logid"));
		assertEquals(Arrays.asList("混凝土"), words);

		// Passing a list of majors narrows the two hits down to standard 2002.
		page = searchService.Generalquery(1, 10, Arrays.asList("施工"), "混凝土");
		assertEquals(1, page.getTotalPage());
		assertEquals("2002", page.getList().get(0).getStandardId());

		// Page 2 at one row a page: the total is still 2, and the page holds a single standard.
		SinglePage second = searchService.Generalquery(2, 1, null, "混凝土");
		assertEquals(2, second.getTotalPage());
		assertEquals(1, second.getList().size());

		// Latin text is split at the space. The two words are logged in order, which is why the
		// word log is read ordered by wordLogid.
		page = searchService.Generalquery(1, 10, null, "fire protection");
		assertEquals(1, page.getTotalPage());
		SingleIndex fire = page.getList().get(0);
		assertEquals("2003", fire.getStandardId());
		assertTrue(fire.getStandardNameEN().contains(MARK + "fire</span>"));
		log = jdbc.queryForMap("select * from lysoft_search_log order by logid desc limit 1");
		words = jdbc.queryForList("select word from lysoft_word_log where logid = ? order by wordLogid", String.class, log.get("logid"));
		assertEquals(Arrays.asList("fire", "protection"), words);

		// Empty text returns a page whose list is null.
		assertNull(searchService.Generalquery(1, 10, null, "").getList());

		// a standard indexed after the first search is found by the next one
		ServiceIndex indexService = (ServiceIndex) context.getBean("indexService");
		indexService.createIndex(ServiceIndexImpTest.standard("3002", "Technical specification for concrete structures of tall building"));
		// The new standard raises the hit count to 3, so each search reads the index as it is at
		// the time of the call.
		assertEquals(3, searchService.Generalquery(1, 10, null, "混凝土").getTotalPage());
	}
}
