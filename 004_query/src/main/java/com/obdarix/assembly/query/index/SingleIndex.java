/*
 * Holds one standard's text fields. Rows are read from the standards table by
 * ServiceStandar.selectAllStandard, handed to ServiceIndex for indexing, and returned by the
 * search with highlight markup in the matched text. Each field keeps the same name as a field of
 * the index document, since the tests read "standardId", "standardName" and "standardNameEN"
 * straight from the stored documents. Dates are kept as text such as "2011-10-01".
 */
package com.obdarix.assembly.query.index;

/**
 * One standard as it is indexed and found: the fields of ServiceIndex.MappingList, each named
 * after its constant.
 */
public class SingleIndex {

	/**
	 * The key of a document: updates and deletes address documents by this value, and a term query
	 * on it finds exactly one document.
	 */
	private String standardId;
	private String standardNo;
	private String standardName;
	/**
	 * Latin search words are matched and highlighted here.
	 */
	private String standardNameEN;
	/**
	 * Must not be null: indexing a standard without content is refused with
	 * IllegalArgumentException.
	 */
	private String content;
	private String applicableMajor;
	private String standardCategoryName;
	private String standardCategory;
	/**
	 * A standard with no old number is stored as an empty string, not left out of the document.
	 */
	private String oldStandardNo;
	private String effectiveState;
	private String effectiveDate;
	private String documentType;
	/**
	 * After an update the document still holds a single value here, so an update replaces the
	 * document rather than adding fields to it.
	 */
	private String oldStandardId;
	private String approvedDate;

	public String getStandardId() {
		return standardId;
	}

	public void setStandardId(String standardId) {
		this.standardId = standardId;
	}

	public String getStandardNo() {
		return standardNo;
	}

	public void setStandardNo(String standardNo) {
		this.standardNo = standardNo;
	}

	public String getStandardName() {
		return standardName;
	}

	public void setStandardName(String standardName) {
		this.standardName = standardName;
	}

	public String getStandardNameEN() {
		return standardNameEN;
	}

	public void setStandardNameEN(String standardNameEN) {
		this.standardNameEN = standardNameEN;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getApplicableMajor() {
		return applicableMajor;
	}

	public void setApplicableMajor(String applicableMajor) {
		this.applicableMajor = applicableMajor;
	}

	public String getStandardCategoryName() {
		return standardCategoryName;
	}

	public void setStandardCategoryName(String standardCategoryName) {
		this.standardCategoryName = standardCategoryName;
	}

	public String getStandardCategory() {
		return standardCategory;
	}

	public void setStandardCategory(String standardCategory) {
		this.standardCategory = standardCategory;
	}

	public String getOldStandardNo() {
		return oldStandardNo;
	}

	public void setOldStandardNo(String oldStandardNo) {
		this.oldStandardNo = oldStandardNo;
	}

	public String getEffectiveState() {
		return effectiveState;
	}

	public void setEffectiveState(String effectiveState) {
		this.effectiveState = effectiveState;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getOldStandardId() {
		return oldStandardId;
	}

	public void setOldStandardId(String oldStandardId) {
		this.oldStandardId = oldStandardId;
	}

	public String getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(String approvedDate) {
		this.approvedDate = approvedDate;
	}

}
