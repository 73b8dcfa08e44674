/*
 * Service contract for search logs over SingleSearchLog; MappingList gives each log column name
 * padded with a space on both sides.
 */
package com.obdarix.assembly.query.log;

import com.obdarix.assembly.common.Services;

public interface ServiceSearchLog extends Services<SingleSearchLog> {
	
	public enum MappingList{
		logid(" logid "),
		codition(" codition "),
		type(" type "),
		searchTime(" searchTime ");
		
		
		private String value;
		
		private MappingList(String str ){
			this.value = str;
		}
		
		public String getValue(){
			return this.value;
		}
	}
	
}
