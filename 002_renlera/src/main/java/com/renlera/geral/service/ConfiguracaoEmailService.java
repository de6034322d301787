/*
 * Loads and saves ConfiguracaoEmail through ParametroGeralService. It translates between the
 * stored authentication flag, kept as the text "true" or "false", and the SimNao field the object
 * exposes.
 */
package com.renlera.geral.service;

import com.renlera.enums.SimNao;
import com.renlera.geral.domain.ConfiguracaoEmail;
import com.renlera.parametros.service.ParametroGeralService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfiguracaoEmailService {

	@Resource
	protected ParametroGeralService parametroGeralService;

	public ConfiguracaoEmail load(){
		ConfiguracaoEmail configuracaoEmail = parametroGeralService.getParametroGeral(ConfiguracaoEmail.class);
		// Only the exact string "true" maps to SIM; null, "TRUE" or any other text maps to NAO.
		configuracaoEmail.setDmAutenticar("true".equals(configuracaoEmail.getAutenticar()) ? SimNao.SIM : SimNao.NAO);
		return configuracaoEmail;
	}

	@Transactional
	public void save(final ConfiguracaoEmail configuracao){
		// Reverse mapping: SIM writes "true", while NAO or null writes "false". The user recorded
		// for the change comes from the object itself.
		configuracao.setAutenticar(configuracao.getDmAutenticar() == SimNao.SIM ? "true" : "false");
		parametroGeralService.save(ConfiguracaoEmail.class, configuracao, configuracao.getNmUsuarioAlteracao());
	}
}
