/*
 * Manages postponing activities per user. postergarAtividade stores a postponement keyed by the
 * activity hash and schedules a task for the return time. removerPostergacao undoes it early by
 * deleting the postponements linked to the task configuration and then the configuration itself.
 * The scheduled task calls the protected removerPostergacao overload, so the configuration link
 * set during scheduling ties both paths together.
 */
package com.renlera.atividades.service;

import com.renlera.atividades.dao.PostergacaoAtividadeUsuarioDAO;
import com.renlera.atividades.domain.AtividadeUsuario;
import com.renlera.atividades.domain.PostergacaoAtividadeUsuario;
import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.schedule.service.AgendadorDeTarefas;
import com.renlera.schedule.service.ConfiguracaoTarefaService;
import com.renlera.sistema.domain.Usuario;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PostergacaoAtividadeUsuarioService {

	@Resource
	protected PostergacaoAtividadeUsuarioDAO postergacaoAtividadeUsuarioDAO;

	@Resource
	protected AgendadorDeTarefas agendadorDeTarefas;

	@Resource
	protected ConfiguracaoTarefaService configuracaoTarefaService;

	@Transactional
	public synchronized void postergarAtividade(AtividadeUsuario atividade, Usuario usuario, LocalDateTime dtHrRetorno) {
		PostergacaoAtividadeUsuario postergacao = new PostergacaoAtividadeUsuario();

		postergacao.setAtividadeHashCode(atividade.getHashCode());
		postergacao.setDtHrRetorno(dtHrRetorno);
		postergacao.setUsuario(usuario);

		if (!postergacaoAtividadeUsuarioDAO.postergacaoExists(postergacao)) {
			postergacaoAtividadeUsuarioDAO.save(postergacao);
			agendarRetornoDaAtividade(postergacao);
		}
	}

	// Agenda a tarefa para remover a postergacao da atividade apos a data/hora especificada
	private void agendarRetornoDaAtividade(PostergacaoAtividadeUsuario postergacao) {
		ConfiguracaoTarefa configuracao = createConfiguracaoTarefa(postergacao.getUsuario(), postergacao.getDtHrRetorno(),
				postergacao.getAtividadeHashCode());
		agendadorDeTarefas.agendar(configuracao);

		// Associa a configuracao da postergacao para controle
		postergacao.setConfiguracaoTarefa(configuracao);
	}

	@Transactional
	public void removerPostergacao(AtividadeUsuario atividade, Usuario usuario) {
		// Nothing is undone when the activity carries no postponement, as happens when
		// getAtividades found none for it.
		if (atividade.getPostergacaoAtividadeUsuario() == null) {
			return;
		}

		ConfiguracaoTarefa configuracao = atividade.getPostergacaoAtividadeUsuario().getConfiguracaoTarefa();

		removerPostergacao(configuracao);

		configuracaoTarefaService.delete(configuracao);
	}

	private ConfiguracaoTarefa createConfiguracaoTarefa(Usuario usuario, LocalDateTime dtHrRetorno,
			Integer atividadeHashCode) {
		ConfiguracaoTarefa configuracao = new ConfiguracaoTarefa();

		// The bean name matches the default Spring name of the deletion task component, and the
		// activity hash is passed as its only parameter text.
		configuracao.setBeanName("tarefaExclusaoPostergacaoAtividadeUsuario");
		configuracao.setDtHrExecucaoPrevista(dtHrRetorno);
		configuracao.setNmUsuarioAlteracao(usuario.getNmUsuario());
		configuracao.setParametros(atividadeHashCode.toString());
		configuracao.setDescricaoParametros("atividade_hash_code");

		return configuracao;
	}

	// Remove a postergacao cuja a configuracao de tarefa foi passada como parametro
	@Transactional
	protected void removerPostergacao(ConfiguracaoTarefa configuracao) {
		List<PostergacaoAtividadeUsuario> postergacoes = postergacaoAtividadeUsuarioDAO.getByConfiguacaoTarefa(configuracao);
		// Finding no match is a normal case, for example when the postponement has already been
		// removed early.
		if (CollectionUtils.isEmpty(postergacoes)) {
			return;
		}
		for (PostergacaoAtividadeUsuario postergacao : postergacoes) {
			postergacaoAtividadeUsuarioDAO.delete(postergacao);
		}

	}

	public PostergacaoAtividadeUsuario getPostergacao(Usuario usuario, Integer atividadeHashCode) {
		return postergacaoAtividadeUsuarioDAO.getPostergacao(usuario, atividadeHashCode);
	}
}
