/*
 * Service interface for search-word logs; it declares no methods.
 */
package com.obdarix.assembly.query.wordLog;

public interface ServiceSearchWordLog {
}
