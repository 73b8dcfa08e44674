/*
 * Maintains a Lucene full-text index of standard records in the directory given by
 * WebSitePro.get_index_url(). Every write method opens its own IndexWriter through getIndexWriter,
 * builds Documents of stored TextFields named by MappingList constants, writes them and closes the
 * writer in a finally block. standardId is the key: delete and update select documents with a Term
 * on that field. standardNo is boosted by 3 and both name fields by 2, so hits there weigh more in
 * scoring than the unboosted fields.
 */
package com.obdarix.assembly.query.index;

import com.obdarix.assembly.util.WebSitePro;

import java.io.File;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field.Store;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;
import org.springframework.stereotype.Service;
import org.wltea.analyzer.lucene.IKAnalyzer;

/**
 * Stateless apart from the directory path. Because each call opens and closes its own writer, two
 * calls running at once contend for the index write lock.
 */
@Service("indexService")
public class ServiceIndexImp implements ServiceIndex {

    /**
     * 索引存储目录
     */
    private String index_url = WebSitePro.get_index_url();

    /**
     * A null record returns false without touching the index. Otherwise one document is written
     * and committed, then true is returned. Unlike batchCreateIndex, no empty strings are
     * substituted here, so each getter's value is passed to its field as it is.
     */
    public boolean createIndex(SingleIndex singleIndex) throws Exception {
        if (singleIndex != null) {
            // 获取indexWriter对象
            IndexWriter indexWriter = getIndexWriter();
            // The finally block closes the writer even if building or adding the document throws.
            // That releases the directory's write lock, so later calls can open a new writer.
            try {
            // 设置文档对象
            Document document = new Document();
            //建立对应的索引
            document.add(new TextField(MappingList.standardId.name(), singleIndex.getStandardId(), Store.YES));
            TextField f = new TextField(MappingList.standardNo.name(), singleIndex.getStandardNo(), Store.YES);
            // An index-time boost multiplies this field's weight in scoring: 3 here, 2 for the
            // Chinese and English names, 1 for every other field.
            f.setBoost(3);
            document.add(f);

            TextField f2 = new TextField(MappingList.standardName.name(), singleIndex.getStandardName(), Store.YES);
            f2.setBoost(2);
            document.add(f2);

            TextField f3 = new TextField(MappingList.standardNameEN.name(), singleIndex.getStandardNameEN(), Store.YES);
            f3.setBoost(2);
            document.add(f3);
            document.add(new TextField(MappingList.content.name(), singleIndex.getContent(), Store.YES));

            document.add(new TextField(MappingList.applicableMajor.name(), singleIndex.getApplicableMajor(), Store.YES));
            document.add(new TextField(MappingList.standardCategoryName.name(), singleIndex.getStandardCategoryName(), Store.YES));
            document.add(new TextField(MappingList.standardCategory.name(), singleIndex.getStandardCategory(), Store.YES));
            document.add(new TextField(MappingList.oldStandardNo.name(), singleIndex.getOldStandardNo(), Store.YES));
            document.add(new TextField(MappingList.effectiveState.name(), singleIndex.getEffectiveState(), Store.YES));
            document.add(new TextField(MappingList.effectiveDate.name(), singleIndex.getEffectiveDate(), Store.YES));
            document.add(new TextField(MappingList.documentType.name(), singleIndex.getDocumentType(), Store.YES));
            document.add(new TextField(MappingList.oldStandardId.name(), singleIndex.getOldStandardId(), Store.YES));
            document.add(new TextField(MappingList.approvedDate.name(), singleIndex.getApprovedDate(), Store.YES));
            // 添加到索引
            indexWriter.addDocument(document);
            // 提交事务
            indexWriter.commit();
            } finally {
            // 释放资源
            indexWriter.close();
            }
            // Reached only after commit and close succeed; any failure propagates as an exception
            // instead of returning false.
            return true;
        }
        return false;
    }


    /**
     * A null list returns false. An empty list still opens and closes a writer and returns true.
     * There is no explicit commit; the added documents are committed when close() runs, as Lucene
     * 4 does on close.
     */
    public boolean batchCreateIndex(List<SingleIndex> singleIndexList) throws Exception {
        if (singleIndexList == null) {
            return false;
        }
        IndexWriter indexWriter = getIndexWriter();
        try {
        // Counts only non-null entries, so the printed number is the position among indexed
        // records, not among list entries.
        int i = 0;
        for (SingleIndex singleIndex : singleIndexList) {
            // Null entries are skipped without failing the batch.
            if (singleIndex == null) {
                continue;
            }
            i++;
            System.out.println("---------------------" + i);

            Document document = new Document();
            // standardId is the only field passed without a null check, and it is the field delete
            // and update look documents up by.
            document.add(new TextField(MappingList.standardId.name(), singleIndex.getStandardId(), Store.YES));

            // A null value becomes an empty string, so every document carries all fields with the
            // same boosts. For example, a record with no standardNo still gets a standardNo field,
            // with no tokens and boost 3.
            if (singleIndex.getStandardNo() != null) {
                TextField f = new TextField(MappingList.standardNo.name(), singleIndex.getStandardNo(), Store.YES);
                f.setBoost(3);
                document.add(f);
            } else {
                TextField f = new TextField(MappingList.standardNo.name(), "", Store.YES);
                f.setBoost(3);
                document.add(f);
            }

            if (singleIndex.getStandardName() != null) {
                TextField f2 = new TextField(MappingList.standardName.name(), singleIndex.getStandardName(), Store.YES);
                f2.setBoost(2);
                document.add(f2);
            } else {
                TextField f2 = new TextField(MappingList.standardName.name(), "", Store.YES);
                f2.setBoost(2);
                document.add(f2);
            }

            if (singleIndex.getStandardNameEN() != null) {
                TextField f3 = new TextField(MappingList.standardNameEN.name(), singleIndex.getStandardNameEN(), Store.YES);
                f3.setBoost(2);
                document.add(f3);
            } else {
                TextField f3 = new TextField(MappingList.standardNameEN.name(), "", Store.YES);
                f3.setBoost(2);
                document.add(f3);
            }


            if (singleIndex.getContent() != null) {
                document.add(new TextField(MappingList.content.name(), singleIndex.getContent(), Store.YES));
            } else {
                document.add(new TextField(MappingList.content.name(), "", Store.YES));
            }

            if (singleIndex.getApplicableMajor() != null) {
                document.add(new TextField(MappingList.applicableMajor.name(), singleIndex.getApplicableMajor(), Store.YES));
            } else {
                document.add(new TextField(MappingList.applicableMajor.name(), "", Store.YES));
            }

            if (singleIndex.getStandardCategoryName() != null) {
                document.add(new TextField(MappingList.standardCategoryName.name(), singleIndex.getStandardCategoryName(), Store.YES));
            } else {
                document.add(new TextField(MappingList.standardCategoryName.name(), "", Store.YES));
            }

            if (singleIndex.getStandardCategory() != null) {
                document.add(new TextField(MappingList.standardCategory.name(), singleIndex.getStandardCategory(), Store.YES));
            } else {
                document.add(new TextField(MappingList.standardCategory.name(), "", Store.YES));
            }

            if (singleIndex.getOldStandardNo() != null) {
                document.add(new TextField(MappingList.oldStandardNo.name(), singleIndex.getOldStandardNo(), Store.YES));
            } else {
                document.add(new TextField(MappingList.oldStandardNo.name(), "", Store.YES));
            }
            if (singleIndex.getEffectiveState() != null) {
                document.add(new TextField(MappingList.effectiveState.name(), singleIndex.getEffectiveState(), Store.YES));
            } else {
                document.add(new TextField(MappingList.effectiveState.name(), "", Store.YES));
            }
            if (singleIndex.getEffectiveDate() != null) {
                document.add(new TextField(MappingList.effectiveDate.name(), singleIndex.getEffectiveDate(), Store.YES));
            } else {
                document.add(new TextField(MappingList.effectiveDate.name(), "", Store.YES));
            }
            if (singleIndex.getDocumentType() != null) {
                document.add(new TextField(MappingList.documentType.name(), singleIndex.getDocumentType(), Store.YES));
            } else {
                document.add(new TextField(MappingList.documentType.name(), "", Store.YES));
            }
            if (singleIndex.getOldStandardId() != null) {
                document.add(new TextField(MappingList.oldStandardId.name(), singleIndex.getOldStandardId(), Store.YES));
            } else {
                document.add(new TextField(MappingList.oldStandardId.name(), "", Store.YES));
            }
            if (singleIndex.getApprovedDate() != null) {
                document.add(new TextField(MappingList.approvedDate.name(), singleIndex.getApprovedDate(), Store.YES));
            } else {
                document.add(new TextField(MappingList.approvedDate.name(), "", Store.YES));
            }

            // 添加到索引
            indexWriter.addDocument(document);
        }
        } finally {
        // 释放资源
        indexWriter.close();
        }
        return true;
    }

    /**
     * Returns false for a null or empty id without opening a writer. It returns true after commit
     * even when no document matched, so true does not mean something was deleted.
     */
    public boolean deleteIndex(String standardId) throws Exception {
        if (standardId != null && !"".equals(standardId)) {
            // 获取indexWriter对象
            IndexWriter indexWriter = getIndexWriter();
            try {
            // Every document whose standardId field holds this exact term is removed, so
            // duplicates indexed under one id all go together.
            Term term = new Term(MappingList.standardId.name(), standardId);
            indexWriter.deleteDocuments(term);
            indexWriter.commit();
            } finally {
            indexWriter.close();
            }
            return true;
        }
        return false;
    }

    /**
     * updateDocument removes all documents matching the term and adds the new one in a single
     * step; if none matched, this acts as a plain insert. It always returns true once the commit
     * and close succeed.
     */
    public boolean updateIndex(SingleIndex mappingEntity) throws Exception {
        IndexWriter indexWriter = getIndexWriter();
        try {
        Document document = new Document();
        // The term and the new document's standardId field take the same value, so the replacement
        // can be found again by the same key.
        Term term = new Term(MappingList.standardId.name(), mappingEntity.getStandardId());
        document.add(new TextField(MappingList.standardId.name(), mappingEntity.getStandardId(), Store.YES));
        TextField f = new TextField(MappingList.standardNo.name(), mappingEntity.getStandardNo(), Store.YES);
        f.setBoost(3);
        document.add(f);
        // The variable f is reused for each boosted field; each TextField is a new object, so the
        // boost set here does not change the field already added.
        f = new TextField(MappingList.standardName.name(), mappingEntity.getStandardName(), Store.YES);
        f.setBoost(2);
        document.add(f);

        f = new TextField(MappingList.standardNameEN.name(), mappingEntity.getStandardNameEN(), Store.YES);
        f.setBoost(2);
        document.add(f);
        document.add(new TextField(MappingList.content.name(), mappingEntity.getContent(), Store.YES));
        document.add(new TextField(MappingList.applicableMajor.name(), mappingEntity.getApplicableMajor(), Store.YES));
        document.add(new TextField(MappingList.standardCategoryName.name(), mappingEntity.getStandardCategoryName(), Store.YES));
        document.add(new TextField(MappingList.standardCategory.name(), mappingEntity.getStandardCategory(), Store.YES));
        document.add(new TextField(MappingList.oldStandardNo.name(), mappingEntity.getOldStandardNo(), Store.YES));
        document.add(new TextField(MappingList.effectiveState.name(), mappingEntity.getEffectiveState(), Store.YES));
        document.add(new TextField(MappingList.effectiveDate.name(), mappingEntity.getEffectiveDate(), Store.YES));
        document.add(new TextField(MappingList.documentType.name(), mappingEntity.getDocumentType(), Store.YES));
        document.add(new TextField(MappingList.oldStandardId.name(), mappingEntity.getOldStandardId(), Store.YES));
        document.add(new TextField(MappingList.approvedDate.name(), mappingEntity.getApprovedDate(), Store.YES));
        indexWriter.updateDocument(term, document);
        indexWriter.commit();
        } finally {
        indexWriter.close();
        }
        return true;
    }

    /**
     * 获取indexWriter对象
     *
     * @return IndexWriter
     */
    protected IndexWriter getIndexWriter() throws Exception {
        // 存放索引文件的目录
        File indesFile = new File(index_url);
        // 如果目录不存在，则创建
        if (!indesFile.exists())
            indesFile.mkdirs();
        // Opens the directory at the configured path; the mkdirs step above ensures the folder
        // exists first on a fresh install.
        Directory directory = FSDirectory.open(new File(index_url));
        // 设置分词器
        Analyzer analyzer = new IKAnalyzer(false);
        // The default open mode appends to an existing index or creates one, so documents persist
        // across calls.
        IndexWriterConfig indexWriterConfig = new IndexWriterConfig(Version.LUCENE_40, analyzer);
        // 获取indexWriter对象
        IndexWriter indexWriter = new IndexWriter(directory, indexWriterConfig);
        // The caller owns the returned writer and must close it; while it is open, the directory's
        // write lock stops another writer from opening.
        return indexWriter;
    }

}
