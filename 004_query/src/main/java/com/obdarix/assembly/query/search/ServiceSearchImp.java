/*
 * Runs full-text searches over an on-disk Lucene index and returns one page of hits with
 * highlighted fields, then records each non-empty search and its segmented words in the log
 * tables. Generalquery refreshes the shared searcher through getSearcher, builds the query with
 * getQuery, pages and highlights hits in dataProcessing via resultHighlighter and escape, and
 * finally calls insertSearchLog. The directory, analyzer, reader and searcher are static and
 * shared by all instances. getSearcher and acquireSearcher lock on the class, and dataProcessing
 * holds a reference count on the reader during a search, so a reopen can release the old reader
 * without closing it under a running search.
 */
package com.obdarix.assembly.query.search;

import com.obdarix.assembly.query.index.SingleIndex;
import com.obdarix.assembly.query.log.DAOSearchLog;
import com.obdarix.assembly.query.log.EntitySearchLog;
import com.obdarix.assembly.query.wordLog.DAOSearchWordLog;
import com.obdarix.assembly.query.wordLog.EntitySearchWordLog;
import com.obdarix.assembly.util.WebSitePro;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.queryparser.classic.MultiFieldQueryParser;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.highlight.Fragmenter;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.QueryScorer;
import org.apache.lucene.search.highlight.SimpleFragmenter;
import org.apache.lucene.search.highlight.SimpleHTMLFormatter;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.wltea.analyzer.core.IKSegmenter;
import org.wltea.analyzer.core.Lexeme;
import org.wltea.analyzer.lucene.IKAnalyzer;

@Service("searchService")
public class ServiceSearchImp implements ServiceSearch {
	
	/**
	 * Read once when the class loads and passed to getSearcher on every call.
	 */
	private static String index_url = WebSitePro.get_index_url();
	@Autowired
	private DAOSearchLog daoSearchLog;
	@Autowired
	private DAOSearchWordLog daoSearchWordLog;
	
	/**
	 * These are shared by every instance and opened once; the reader is reopened when the index
	 * has changed since.
	 */
	private static Directory directory = null;
	/**
	 * Created together with the first reader. The query parsers and resultHighlighter use it, so
	 * they depend on getSearcher having run first. It is built with the flag off, while
	 * insertSearchLog segments with the flag on.
	 */
	private static Analyzer analyzer = null;
	private static DirectoryReader reader = null;
	private static IndexSearcher searcher = null;

	@Override
	public SinglePage Generalquery(int currentPage, int pageSize,List<String> list , String content) throws Exception {
		// Opens the index on the first call, and reopens it on later calls when documents were
		// written since. If opening fails, the error is printed, searcher stays null, a non-empty
		// search fails and the next call tries again.
		getSearcher(index_url); //初始化

		SinglePage singlePage = new SinglePage();
		singlePage.setTotalPage(0);
		if(StringUtils.isEmpty(content)) return singlePage;
		// Checked after the empty test, so a blank search still returns an empty page, with
		// nothing logged, when the index cannot be opened.
		if (searcher == null) throw new IllegalStateException("Index could not be opened: " + index_url);

		// Backslash-escapes query syntax so user text is matched literally, e.g. a+b becomes a\+b.
		// The escaped form is also what gets logged.
		content = QueryParser.escape(content);	
		BooleanQuery booleanQuery = getQuery(list, content);
		singlePage = dataProcessing(currentPage, pageSize, booleanQuery);
		// Runs only after the search succeeded, so a failed search leaves no log row.
		insertSearchLog(content);
		
		return singlePage;
	}

	/**
	 * Combines an optional major filter with the text query, both required. For list [x, y] and
	 * text t the result is roughly +(applicableMajor:x applicableMajor:y) +(t in standardNo,
	 * standardName, standardNameEN or content).
	 */
	public BooleanQuery getQuery(List<String> list, String content) throws Exception {

		BooleanQuery booleanQuery = new BooleanQuery();
		if (list != null && !list.isEmpty()) {
			// Nested so that the majors are alternatives among themselves while the group as a
			// whole must match, so a hit needs at least one listed major. A null or empty list
			// adds no filter.
			BooleanQuery boo = new BooleanQuery();
			addListQuery(boo, "applicableMajor", list, BooleanClause.Occur.SHOULD);
			booleanQuery.add(boo, BooleanClause.Occur.MUST);
		}
		
		String[] type = { "standardNo", "standardName", "standardNameEN","content" };
		create_ListQuery(booleanQuery, type, BooleanClause.Occur.MUST, content);

		return booleanQuery;
	}

	
	/**
	 * 结果高亮显示
	 */
	private String resultHighlighter(BooleanQuery booleanQuery, String field,String text) throws Exception{
		String html_began = WebSitePro.get_html_format_began();//代码前缀
		String html_end = WebSitePro.get_html_format_end();//代码后缀
		String max_show = WebSitePro.get_max_show();	//最大显示容量
		SimpleHTMLFormatter formatter = new SimpleHTMLFormatter(html_began, html_end);
		QueryScorer scorer = new QueryScorer(booleanQuery);
		Highlighter highlighter = new Highlighter(formatter, scorer);
		// max_show must be a numeric string, or Integer.valueOf throws NumberFormatException.
		Fragmenter fragmenter = new SimpleFragmenter(Integer.valueOf(max_show));// 显示长度
		highlighter.setTextFragmenter(fragmenter);
		// Analyzes the whole text, so matches late in a long content field can still be found.
		highlighter.setMaxDocCharsToAnalyze(Integer.MAX_VALUE);

		TokenStream tokenStream = analyzer.tokenStream(field, new StringReader(text));
		String result =highlighter.getBestFragment(tokenStream, text);
		if (result != null){
			result = escape(result);
			return result;
		}
		// E.g. a 150-character text without a match yields its first 99 characters; shorter text
		// is returned whole.
		if (text.length() > 99){
			text = text.substring(0, 99);
		}
		return text;
	}

	/**
	 * 添加到搜索日志
	 */
	private void insertSearchLog(String condition) throws Exception {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		Date date = new Date(); 
		String searchTime = df.format(date);
		EntitySearchLog entitySearchLog = new EntitySearchLog();
		entitySearchLog.setCodition(condition);
		entitySearchLog.setSearchTime(searchTime);
		entitySearchLog.setType("1");
		// The word rows below read the log id back from this entity after the insert, so they link
		// to it only if insert fills it in.
		daoSearchLog.insert(entitySearchLog);
		List<EntitySearchWordLog> list = new ArrayList<EntitySearchWordLog>();
		StringReader text = new StringReader(condition);
		// true selects IK's smart mode, whereas the analyzer used for searching was built with
		// false.
		IKSegmenter ik = new IKSegmenter(text, true);
        Lexeme lex = null;
        while ((lex= ik.next()) != null) {
        	EntitySearchWordLog entitySearchWordLog = new EntitySearchWordLog();
        	entitySearchWordLog.setLogid(entitySearchLog.getLogid());
        	entitySearchWordLog.setIsSynonym(0);
        	entitySearchWordLog.setType("1");
        	entitySearchWordLog.setWord(lex.getLexemeText());
        	entitySearchWordLog.setSearchTime(entitySearchLog.getSearchTime());
        	list.add(entitySearchWordLog);
        }
        // Skips the batch insert when segmentation produced no words.
        if (list != null && list.size() != 0) {
        	daoSearchWordLog.insertWordLogList(list);
		}
	}

	/**
	 * 首次使用时初始化索引搜索器
	 */
	private static synchronized void getSearcher(String url) {
		try {
			if (searcher == null ) {
				directory = FSDirectory.open(new File(url));
				analyzer = new IKAnalyzer(false);
				reader = DirectoryReader.open(directory);
				searcher = new IndexSearcher(reader);
			} else {
				DirectoryReader newReader = DirectoryReader.openIfChanged(reader);
				if (newReader != null) {
					reader.decRef();
					reader = newReader;
					searcher = new IndexSearcher(reader);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static synchronized IndexSearcher acquireSearcher() {
		// Takes a reference under the same lock getSearcher uses to swap readers, so the reader
		// cannot be released between reading searcher and this incRef. Returns null when no index
		// is open.
		if (searcher != null) searcher.getIndexReader().incRef();
		return searcher;
	}

	/**
	 * 处理页面结果
	 */
	private SinglePage dataProcessing(int currentPage, int pageSize ,BooleanQuery bQuery) throws Exception {

		SinglePage singlePage = new SinglePage();
		List<SingleIndex> datalist = new ArrayList<SingleIndex>();
		IndexSearcher searcher = acquireSearcher();
		try {
		// Asks for every hit so the full count is known. totalPage below holds that hit count, not
		// a number of pages.
		TopDocs topDocs = searcher.search(bQuery,Integer.MAX_VALUE);
		ScoreDoc[] scoreDocs = topDocs.scoreDocs;
		int totalPage = 0;
		if (scoreDocs != null) {
			totalPage = scoreDocs.length;
			// E.g. with 25 hits and pageSize 10, page 2 gives begin 10 and end 20, and page 3
			// gives 20 to 25. Page 4 gives begin 30, above end 25, so the loop runs zero times and
			// the list is empty.
			int begin = pageSize * (currentPage - 1);// 计算每页开始条数
			int end = Math.min(begin + pageSize, scoreDocs.length);// 记算行号最大值与总数的最小值
			for (int j = begin; j < end; j++) {
				int docID = scoreDocs[j].doc;
				Document hitDoc = searcher.doc(docID);
				SingleIndex singleIndex = new SingleIndex();
				singleIndex.setStandardId(hitDoc.get("standardId"));
				singleIndex.setApplicableMajor(hitDoc.get("applicableMajor"));
				singleIndex.setStandardCategoryName(hitDoc.get("standardCategoryName"));
				singleIndex.setStandardCategory(hitDoc.get("standardCategory"));
				singleIndex.setOldStandardNo(hitDoc.get("oldStandardNo"));
				singleIndex.setOldStandardId(hitDoc.get("oldStandardId"));
				singleIndex.setEffectiveState(hitDoc.get("effectiveState"));
				singleIndex.setEffectiveDate(hitDoc.get("effectiveDate"));
				singleIndex.setDocumentType(hitDoc.get("documentType"));
				singleIndex.setApprovedDate(hitDoc.get("approvedDate"));
				
				// Content always takes the highlighted fragment or its 99-character fallback. The
				// three fields below use the stored value instead when their result is null or
				// empty.
				String substance = resultHighlighter(bQuery, "content", hitDoc.get("content"));
				String standardNo = resultHighlighter(bQuery, "standardNo", hitDoc.get("standardNo"));
				String standardName = resultHighlighter(bQuery, "standardName", hitDoc.get("standardName"));
				String standardNameEN = resultHighlighter(bQuery, "standardNameEN", hitDoc.get("standardNameEN"));
				
				if(standardNo != null && !"".equals(standardNo)){
					singleIndex.setStandardNo(standardNo);
				}else{
					singleIndex.setStandardNo(hitDoc.get("standardNo"));
				}
				if(standardName != null && !"".equals(standardName)){
					singleIndex.setStandardName(standardName);
				}else{
					singleIndex.setStandardName(hitDoc.get("standardName"));
				}
				if(standardNameEN != null && !"".equals(standardNameEN)){
					singleIndex.setStandardNameEN(standardNameEN);
				}else{
					singleIndex.setStandardNameEN(hitDoc.get("standardNameEN"));
				}
				singleIndex.setContent(substance);
				datalist.add(singleIndex);
			}
			// The list is set only when scoreDocs is non-null; otherwise the page has a zero count
			// and no list.
			singlePage.setList(datalist);
		}
		singlePage.setTotalPage(totalPage);
		return singlePage;
		} finally {
			// Releases the reference from acquireSearcher even when highlighting throws, so an old
			// reader replaced by getSearcher can still close.
			searcher.getIndexReader().decRef();
		}
	}

	/**
	 * 添加列表查询
	 */
	private void addListQuery(BooleanQuery booleanQuery,String field, List<String> list, BooleanClause.Occur occur) throws Exception {
		for (String data : list) {
			QueryParser queryParser = new QueryParser(Version.LUCENE_40, field, analyzer);
			Query query = queryParser.parse(data);
			booleanQuery.add(query, occur);
		}
	}

	/**
	 * 多字段拼接
	 */
	public void create_ListQuery(BooleanQuery booleanQuery, String[] type, BooleanClause.Occur occur, String condition)
			throws Exception {
		MultiFieldQueryParser parser = new MultiFieldQueryParser(Version.LUCENE_40, type, analyzer);
		Query query = parser.parse(condition);
		booleanQuery.add(query, occur);
	}

	/**
	 * 高亮后二次出现的标签去掉
	 */
	public String escape(String content){
		String html_began = WebSitePro.get_html_format_began();//代码前缀
		String html_end = WebSitePro.get_html_format_end();//代码后缀
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		char[] mes = regEx.toCharArray();
		for (char c : mes) {
			content = content.replace(html_end + c + html_began, c+"");
		}		
		return content;
	}
	
	
}
