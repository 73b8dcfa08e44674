/*
 * Tests ServiceIndex against an index folder that is emptied before the Spring context starts, so
 * documents from earlier runs cannot show up in the lookups. Every change is checked through find,
 * which opens a new reader on the folder and so sees only what the service has already written
 * out. The steps depend on each other: standard 3001 is created, the three table standards are
 * added as a batch, 3001 is updated and then deleted, and a refused call comes before one more
 * create. The public standard helper is also used by ServiceSearchImpTest to add a document.
 */
package com.obdarix.assembly.query.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obdarix.assembly.query.standard.ServiceStandar;
import com.obdarix.assembly.util.WebSitePro;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Indexing through the Spring context: one document, the standards table as a batch, an update
 * and a delete by standard id, checked by reading the index folder.
 */
public class ServiceIndexImpTest {

	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		// The folder is removed before the context is created, so nothing from a previous run
		// remains in the index.
		FileUtils.deleteDirectory(new File(WebSitePro.get_index_url()));
		context = new ClassPathXmlApplicationContext("spring/applicationContext-query.xml");
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	/**
	 * Only the id and the English name vary between calls. All other fields are fixed sample
	 * values.
	 */
	public static SingleIndex standard(String id, String nameEN) {
		SingleIndex s = new SingleIndex();
		s.setStandardId(id);
		s.setStandardNo("JGJ3-2010");
		s.setStandardName("高层建筑混凝土结构技术规程");
		s.setStandardNameEN(nameEN);
		s.setContent("适用于高层建筑。");
		s.setApplicableMajor("结构");
		s.setStandardCategoryName("行业标准");
		s.setStandardCategory("2");
		s.setOldStandardNo("JGJ3-2002");
		s.setEffectiveState("现行");
		s.setEffectiveDate("2011-10-01");
		s.setDocumentType("规程");
		s.setOldStandardId("1997");
		s.setApprovedDate("2010-10-21");
		return s;
	}

	/**
	 * Opens a new reader on each call so that it reflects the latest changes, and closes it in
	 * finally. A term query matches the id exactly, and up to 10 hits are returned.
	 */
	private static Document[] find(String standardId) throws Exception {
		DirectoryReader reader = DirectoryReader.open(FSDirectory.open(new File(WebSitePro.get_index_url())));
		try {
			IndexSearcher searcher = new IndexSearcher(reader);
			TopDocs hits = searcher.search(new TermQuery(new Term("standardId", standardId)), 10);
			Document[] docs = new Document[hits.scoreDocs.length];
			for (int i = 0; i < docs.length; i++) {
				docs[i] = searcher.doc(hits.scoreDocs[i].doc);
			}
			return docs;
		} finally {
			reader.close();
		}
	}

	@Test
	public void createsBatchUpdatesAndDeletes() throws Exception {
		ServiceIndex indexService = (ServiceIndex) context.getBean("indexService");
		ServiceStandar standarService = (ServiceStandar) context.getBean("standarService");

		assertTrue(indexService.createIndex(standard("3001", "Technical specification for concrete structures of tall building")));
		// find must see the document as soon as createIndex returns.
		assertEquals(1, find("3001").length);

		List<SingleIndex> all = standarService.selectAllStandard();
		// The standards table holds three rows.
		assertEquals(3, all.size());
		assertTrue(indexService.batchCreateIndex(all));
		Document fire = find("2003")[0];
		assertEquals("建筑设计防火规范", fire.get("standardName"));
		assertEquals("", fire.get("oldStandardNo"));

		assertTrue(indexService.updateIndex(standard("3001", "Updated English name")));
		Document[] updated = find("3001");
		assertEquals(1, updated.length);
		assertEquals("Updated English name", updated[0].get("standardNameEN"));
		// A single value shows that the update replaced the old document instead of merging into
		// it.
		assertEquals(1, updated[0].getValues("oldStandardId").length);

		assertTrue(indexService.deleteIndex("3001"));
		assertEquals(0, find("3001").length);
		// Deleting 3001 leaves the table's standards in place.
		assertEquals(1, find("2001").length);

		// a standard without content is refused, and the index stays open to the next call
		SingleIndex noContent = standard("3002", "No content");
		noContent.setContent(null);
		try {
			indexService.createIndex(noContent);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// A create that succeeds after the refused one shows the index still accepts writes.
		assertTrue(indexService.createIndex(standard("3003", "Next standard")));
		assertEquals(1, find("3003").length);
	}
}
