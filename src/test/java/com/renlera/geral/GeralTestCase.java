/*
 * Supplies shared fixtures for tests that go through the server services. Builders fill the
 * required fields of companies, areas, sectors, clients and contacts with clock-based codes, and a
 * few helpers run a service call, read the database or set a general parameter. Most builders
 * return unsaved objects and leave saving to the caller; usuario and parametroGeral save through
 * gravar.
 */
package com.renlera.geral;

import com.renlera.RenleraTestCase;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.PessoaFisicaJuridica;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.enums.TipoParametroGeral;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.Setor;
import com.renlera.i18n.DefaultMessages;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.sistema.domain.Usuario;

import java.util.List;

import org.joda.time.LocalTime;

/**
 * Base dos testes de geral e parametros: os cadastros de que os testes partem.
 */
public abstract class GeralTestCase extends RenleraTestCase {

	/** Texto do erro com que o servidor recusa a chamada. */
	protected String erro(String serviceName, String methodName, Class<?>[] paramTypes, Object... params) throws Throwable {
		// Only a RenleraException counts as a refusal; any other exception thrown by call reaches
		// the test unchanged.
		try {
			call(serviceName, methodName, paramTypes, params);
		} catch (RenleraException e) {
			return e.getMessage();
		}
		// Reaching this line means the service accepted the call, so the test fails with the
		// service and method named in the message.
		throw new AssertionError(serviceName + "." + methodName + " aceitou a chamada");
	}

	protected static String obrigatorio(String label) {
		return DefaultMessages.get("CAMPO_X_OBRIGATORIO", label);
	}

	protected static String codigo() {
		// The nanosecond clock written in base 36 gives a short code that keeps names and codes
		// from repeating between runs.
		return Long.toString(System.nanoTime(), 36);
	}

	protected static Integer numero() {
		// Microseconds reduced modulo 2,000,000,000 have a magnitude below Integer.MAX_VALUE
		// (2,147,483,647), so the cast to int loses no digits.
		return (int) (System.nanoTime() / 1000 % 2000000000);
	}

	/** Lê o banco numa sessão limpa. */
	@SuppressWarnings("unchecked")
	protected <T> List<T> consultar(String hql, Object... params) {
		// Clearing the session first detaches every entity it holds, so the query reads rows from
		// the database instead of returning objects already cached in this session.
		sessaoHibernate().clear();
		return dao.query(hql, params);
	}

	protected Empresa empresa() {
		Empresa empresa = new Empresa();
		empresa.setNmRazaoSocial("Empresa " + codigo());
		empresa.setNmFantasia(empresa.getNmRazaoSocial());
		empresa.setHrInicioExpediente(new LocalTime(8, 0));
		empresa.setHrEncerramentoExpediente(new LocalTime(18, 0));
		empresa.setDmSituacao(AtivoInativo.ATIVO);
		return empresa;
	}

	protected Area area(Empresa empresa) {
		Area area = new Area();
		area.setCdArea(codigo());
		area.setNmArea("Area " + area.getCdArea());
		area.setEmpresa(empresa);
		area.setDmSituacao(AtivoInativo.ATIVO);
		return area;
	}

	protected <T extends Setor> T setor(T setor, Area area) {
		setor.setCdSetor(codigo());
		setor.setNmSetor("Setor " + setor.getCdSetor());
		setor.setArea(area);
		setor.setDmSituacao(AtivoInativo.ATIVO);
		return setor;
	}

	protected Usuario usuario() {
		Usuario usuario = new Usuario();
		usuario.setNmUsuario("usuario" + codigo());
		usuario.setDmSituacao(AtivoInativo.ATIVO);
		// Unlike the other builders, this one saves the user before returning it.
		gravar(usuario);
		return usuario;
	}

	protected ClienteFornecedor clienteFornecedor(String prefixo) {
		ClienteFornecedor cliente = new ClienteFornecedor();
		cliente.setCdClienteFornecedor(numero());
		cliente.setDmTipoClienteFornecedor(TipoClienteFornecedor.CLIENTE);
		cliente.setDmFisicaJuridica(PessoaFisicaJuridica.JURIDICA);
		cliente.setNmRazaoSocial("Cliente " + codigo());
		cliente.setNmFantasia(cliente.getNmRazaoSocial());
		cliente.setPrefixo(prefixo);
		cliente.setDmSituacao(AtivoInativo.ATIVO);
		cliente.setDmRecebeFotoCarga(SimNao.NAO);
		return cliente;
	}

	protected Contato contato(ClienteFornecedor cliente, Integer seqContato) {
		Contato contato = new Contato();
		contato.setSeqContato(seqContato);
		contato.setNmContato("Contato " + codigo());
		// The phone is "5133" followed by the sequence, so sequence 2 gives "51332".
		contato.setTelefone("5133" + seqContato);
		contato.setDmSituacao(AtivoInativo.ATIVO);
		// The contact is attached to the given client before it is returned, so the client must
		// not be null.
		cliente.addContato(contato);
		return contato;
	}

	/** Dá ao parâmetro geral o valor informado, criando-o se ainda não existe. */
	protected void parametroGeral(TipoParametroGeral tipo, String nome, String valor) throws Throwable {
		// A null answer means no parameter of that type and name exists yet, and a new one is
		// built with those two keys.
		ParametroGeral parametro = call("parametroGeralService", "getParametroGeral", types(TipoParametroGeral.class, String.class, boolean.class), tipo, nome, false);
		if (parametro == null) {
			parametro = new ParametroGeral();
			parametro.setDmTipoParametroGeral(tipo);
			parametro.setNmParametroGeral(nome);
		}
		// The value is set on either the found or the new parameter, and gravar saves it in both
		// cases.
		parametro.setVlParametroGeral(valor);
		gravar(parametro);
	}
}
