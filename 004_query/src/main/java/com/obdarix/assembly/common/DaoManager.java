package com.obdarix.assembly.common;

/**
 * Base of the MyBatis mapper interfaces that store one entity type E.
 */
public interface DaoManager<E> {

	public int insert(E entity);
}
