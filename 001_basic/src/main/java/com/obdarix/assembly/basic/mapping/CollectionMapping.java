/*
 * Keeps an in-memory map, keyed by map id, of the entries of one named mapping table, loaded
 * through DAOMapping from either an XML file or the database, depending on the source chosen at
 * construction. The constructor calls reload and throws InstantiationException when the table does
 * not exist or loading yields null. add and delete call the backing store first and then update
 * the in-memory map. getValue and the iterator return new POJOMapping copies, so callers never
 * hold the cached entities. isExistMap asks the store directly rather than the cache.
 */
package com.obdarix.assembly.basic.mapping;

import java.util.Iterator;
import java.util.Map;

public class CollectionMapping implements Iterable<Object> {

	/**
	 * Stays null until a load succeeds; getCount, add, delete, getValue and iterator dereference
	 * it, so they rely on the constructor having loaded the table.
	 */
	private Map<String, EntityMapping> mapList = null;
	private String mapTableName;
	private MappingSourceEnum mappingSource = MappingSourceEnum.XML; // 0:xml;1:database
	private DAOMapping daoMapping = new DAOMapping();

	/**
	 * 构造时就加载表
	 * 
	 * @throws InstantiationException
	 */
	public CollectionMapping(MappingSourceEnum source, String maptablename)
			throws InstantiationException {
		mappingSource = source;
		mapTableName = maptablename;
		if (!reload()) {
			throw new InstantiationException("映射表加载失败！");
		}
	}

	public boolean reload() {
		boolean isExist = false;
		switch (mappingSource) {
		case XML:
			isExist = daoMapping.isExistXmlMapTable(mapTableName);
			break;
		case Database:
			isExist = daoMapping.isExistDBMapTable(mapTableName);
			break;
		default:
			break;
		}
		// 加载mapping collection
		if (mapList != null) {
			mapList.clear();
		}
		if (isExist) {
			mapList = load(mapTableName);
		}
		if (!isExist || mapList == null) {
			return false;
		}
		return true;
	}

	@Override
	public Iterator<Object> iterator() {
		return new itr();
	}

	public int add(POJOMapping map) {
		int iRtn = 0;
		// A duplicate id returns -1 and leaves the store untouched; otherwise the entry is written
		// to the store and cached, and 0 is returned.
		if (!mapList.containsKey(map.getMapId())) {
			EntityMapping em = new EntityMapping();
			em.setMapId(map.getMapId());
			em.setDataName(map.getDataName());
			em.setMapType(map.getMapType());
			em.setDescription(map.getDescription());
			em.setMapTableName(mapTableName);

			// Any source other than XML takes the database path.
			if (MappingSourceEnum.XML == mappingSource) {
				daoMapping.addMapForXml(em);
			} else {
				daoMapping.addMapForDB(em);
			}
			mapList.put(em.getMapId(), em);
		} else {
			iRtn = -1;
		}
		return iRtn;
	}

	public int delete(String mapid) {
		int iRtn = 0;
		if (mapList.containsKey(mapid)) {
			if (mappingSource == MappingSourceEnum.XML) {
				daoMapping.deleteMapForXml(mapid, mapTableName);
			} else {
				daoMapping.deleteMapForDB(mapid, mapTableName);
			}
			mapList.remove(mapid);
		} else {
			iRtn = -1;
		}
		return iRtn;
	}

	public POJOMapping getValue(String mapid) {
		if (mapid == null) {
			throw new NullPointerException("传入的 mapid 不能为空！");
		}
		// The null check after containsKey covers a key that is stored with a null value.
		if (mapList.containsKey(mapid)) {
			EntityMapping em = mapList.get(mapid);
			if (em == null) {
				return null;
			}
			POJOMapping mp = new POJOMapping();
			mp.setMapId(em.getMapId());
			mp.setDataName(em.getDataName());
			mp.setMapType(em.getMapType());
			mp.setDescription(em.getDescription());
			return mp;
		} else {
			return null;
		}
	}

	public int getCount() {
		return mapList.size();
	}

	/**
	 * Because this queries the store, it can disagree with getValue until reload is called.
	 */
	public boolean isExistMap(String mapid) {
		boolean bRtn = false;
		switch (mappingSource) {
		case XML:
			bRtn = daoMapping.isExistMapInXML(mapTableName, mapid);
			break;
		case Database:
			bRtn = daoMapping.isExistMapInDB(mapTableName, mapid);
			break;
		default:
			break;
		}
		return bRtn;
	}

	private Map<String, EntityMapping> load(String maptablename) {
		Map<String, EntityMapping> rtnMap = null;
		switch (mappingSource) {
		case XML:
			rtnMap = daoMapping.loadFromXml(maptablename);
			break;
		case Database:
			rtnMap = daoMapping.loadFromDB(maptablename);
			break;
		default:
			break;
		}
		return rtnMap;
	}

	public enum MappingSourceEnum {
		XML, Database
	}

	/**
	 * Walks the live entry set of the cached map; remove drops an entry from memory only, not from
	 * the store.
	 */
	private class itr implements java.util.Iterator<Object> {
		/**
		 * Bound to the map that mapList refers to when iterator() is called.
		 */
		private final Iterator<Map.Entry<String, EntityMapping>> ownIt = mapList.entrySet().iterator();

		@Override
		public boolean hasNext() {
			return ownIt.hasNext();
		}

		@Override
		public Object next() {
			EntityMapping next = ownIt.next().getValue();
			POJOMapping mp = new POJOMapping();
			mp.setMapId(next.getMapId());
			mp.setDataName(next.getDataName());
			mp.setMapType(next.getMapType());
			mp.setDescription(next.getDescription());
			return mp;
		}

		@Override
		public void remove() {
			ownIt.remove();
		}
	}
}
