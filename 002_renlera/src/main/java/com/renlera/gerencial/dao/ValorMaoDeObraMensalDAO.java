package com.renlera.gerencial.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.domain.Empresa;
import com.renlera.gerencial.domain.ValorMaoDeObraMensal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Order;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Repository;

@Repository
public class ValorMaoDeObraMensalDAO extends RenleraCRUDDAOTemplate<ValorMaoDeObraMensal> implements UniqueKeyDAO<ValorMaoDeObraMensal>{

	@Override
	protected Class<ValorMaoDeObraMensal> getBeanClazz() {
		return ValorMaoDeObraMensal.class;
	}

	@Override
	protected void initialize(ValorMaoDeObraMensal valor) {
		// Empresa is the only association initialised for a returned valor.
		dao.initialize(valor.getEmpresa());
	}

	@Override
	public List<ValorMaoDeObraMensal> queryByExample(
			ValorMaoDeObraMensal example) {
		// Results are ordered by periodo ascending, and each one has its empresa initialised
		// before it is returned.
		List<ValorMaoDeObraMensal> result = dao.queryByExample(ValorMaoDeObraMensal.class, example, null, Arrays.asList(Order.asc("periodo")));
		for (ValorMaoDeObraMensal valorMaoDeObraMensal : result) {
			initialize(valorMaoDeObraMensal);
		}
		return result;
	}
	
	/**
	 * Pega a data do último lançamento gravado para a empresa
	 * e incrementa 1 mês para sugerir novo lançamento.<br/>
	 * Caso não tenha lançamentos retorna null.<br/>
	 * @param empresa<br/>
	 * @return LocalDate do período<br/>
	 */
	public LocalDate getSugestaoProximoPeriodo(Empresa empresa) {
		StringBuilder hql = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		hql.append(" select max(vmom.periodo) from ValorMaoDeObraMensal vmom ");
		hql.append(" where vmom.empresa.id = ? ");params.add(empresa.getIdEmpresa());
		LocalDate result = (LocalDate) dao.uniqueResult(hql.toString(), params.toArray());
		// plusMonths keeps the day when it exists and otherwise moves to the month's last day, so
		// 31 January gives the last day of February. null means the empresa has no entry yet.
		return result != null ? result.plusMonths(1) : null;
	}

	/**
	 * Retorna o id do lançamento da empresa no período, para usar no merge.
	 * @param example
	 * @return id do lançamento ou null
	 */
	@Override
	public Serializable queryUniqueKeyId(ValorMaoDeObraMensal example) {
		// Empresa and periodo form the unique key. Without either there is nothing to look up, and
		// null is returned as for a new entry. uniqueResult expects at most one row per empresa
		// and periodo.
		if (example.getEmpresa()!= null && example.getPeriodo() != null){
			StringBuilder hql = new StringBuilder();
			List<Object> params = new ArrayList<Object>();
			hql.append(" select vmom.id ");
			hql.append(" from ValorMaoDeObraMensal vmom ");
			hql.append(" where vmom.empresa.id = ? ");params.add(example.getEmpresa().getIdEmpresa());
			hql.append(" and vmom.periodo = ? ");params.add(example.getPeriodo());
			return (Serializable) dao.uniqueResult(hql.toString(), params.toArray());
		}else{
			return null;
		}
	}

}
