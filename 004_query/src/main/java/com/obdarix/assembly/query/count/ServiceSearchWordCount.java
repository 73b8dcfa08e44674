/*
 * Service contract with a single operation that records search-word counts.
 */
package com.obdarix.assembly.query.count;

public abstract interface ServiceSearchWordCount {


    public void addSearchWordCount();
}
