/*
 * Spring service registered under the bean name standarService; selectAllStandard delegates to the
 * injected DaoSandard and returns its list as is.
 */
package com.obdarix.assembly.query.standard;

import com.obdarix.assembly.query.index.SingleIndex;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("standarService")
public class ServiceStandarImp implements ServiceStandar {
	@Autowired
	private DaoSandard dao;

	@Override
	public List<SingleIndex> selectAllStandard() {
		List<SingleIndex> list = dao.selectAllStandard();
		return list;
	}

}
