/*
 * Saves production schedules and keeps the records that depend on them in step with each save.
 * save first fills in the entity: it reloads the client, takes approval defaults from the sector,
 * renumbers the operations, closes the operations of an inactive schedule, assigns the code and
 * validates. It then recalculates times, updates operations, deletes the movements of removed
 * needs, syncs files, rounds quantities and persists. After persisting it refreshes situations and
 * movements and hands the planning to a service looked up by name. The entry and exit methods, and
 * the close and reopen methods for a single operation, change a loaded entity and then go through
 * the matching save.
 */
package com.renlera.pcp.service;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.apontamento.service.ApontamentoFacade;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.config.database.DAO;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.SimNao;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.service.Arredondador;
import com.renlera.estoque.service.GrupoProdutoService;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.AlteracaoPrefixoClienteFornecedorView;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.domain.IncludedExcludedItensDTO;
import com.renlera.geral.service.ArquivoService;
import com.renlera.pcp.dao.ProgramacaoDAO;
import com.renlera.pcp.dao.ProgramacaoPrioridadeDAO;
import com.renlera.pcp.domain.ConsumoPrevistoProgramacao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoArtefatoQualidade;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.pcp.model.PlanejamentoProducaoConfiguration;
import com.renlera.pcp.service.validation.ProgramacaoAfterSaveValidationStack;
import com.renlera.pcp.service.validation.ProgramacaoSaveValidationStack;
import com.renlera.qualidade.dao.ArtefatoQualidadeDAO;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.RenleraServices;
import com.renlera.validation.RenleraValidationStack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProgramacaoService extends RenleraCRUDServiceTemplate<Programacao>{

    @Resource
    protected DAO dao;
	
    @Resource 
    protected ProgramacaoDAO programacaoDAO;
	
    @Resource 
    protected AtualizadorSituacaoProgramacao atualizadorSituacaoProgramacao;

    @Resource 
    protected NomeadorDeProgramacoes nomeadorDeProgramacoes;

    @Resource 
    protected ArtefatoQualidadeDAO artefatoQualidadeDAO;
    
    @Resource
    protected GrupoProdutoService grupoProdutoService;
    
    @Resource
    protected MovimentoNecessidadeProducaoService movimentoNecessidadeProducaoService;
    
    @Resource
    protected CalculadoraMeta calculadoraMeta;
    
    @Resource
    protected ArquivoService arquivoService;
    
    @Resource
    protected ApontamentoFacade apontamentoFacade;
    
    @Resource
    protected ProgramacaoPrioridadeDAO programacaoPrioridadeDAO;
    
    @Resource
    protected PlanejamentoProducaoConfigurationRepository planejamentoProducaoConfigurationRepository;
    
    /**
     * Not injected; getApontamentoProducaoService fills it on first use and reuses it afterwards.
     */
    protected ApontamentoProducaoService apontamentoProducaoService;
    
    /**
     * When non-null, returned by getBeforeSaveValidationStack instead of a stack built fresh for
     * each call; the after-save field below works the same way.
     */
    protected ProgramacaoSaveValidationStack saveValidationStack;
    
    protected ProgramacaoAfterSaveValidationStack afterSaveValidationStack;

	@Transactional
	@Override
	public Programacao save(Programacao programacao) {
	    // Replaces the incoming client with the record loaded by its id, so the schedule
	    // references the stored client rather than the submitted copy.
	    if(programacao.getCliente() != null){
            programacao.setCliente(dao.get(ClienteFornecedor.class, programacao.getCliente().getIdClienteFornecedor()));
	    }
	    
	    if(programacao.getSetorProducao() != null){
	        // Sector defaults apply only while the flag is null; a value already on the schedule,
	        // including a negative one, is kept. Example: flag null and sector automatic value SIM
	        // gives SIM and a timestamp of now; sector value NAO gives NAO with no timestamp.
	        if(programacao.getDmAprovacaoTecnica() == null){
	            programacao.setDmAprovacaoTecnica(programacao.getSetorProducao().getDmAprovacaoTecnicaAutomatica());
	            if(SimNao.SIM == programacao.getSetorProducao().getDmAprovacaoTecnicaAutomatica()){
	                programacao.setDtHrAprovacaoTecnica(new LocalDateTime());
	            }
	        }
	        if(programacao.getDmAprovacaoFinanceira() == null){
	            programacao.setDmAprovacaoFinanceira(programacao.getSetorProducao().getDmAprovacaoFinanceiraAutomatica());
	            if(SimNao.SIM == programacao.getSetorProducao().getDmAprovacaoFinanceiraAutomatica()){
	                programacao.setDtHrAprovacaoFinanceira(new LocalDateTime());
	            }
	        }
	        if(programacao.getDmAprovacaoFiscal() == null){
	            programacao.setDmAprovacaoFiscal(programacao.getSetorProducao().getDmAprovacaoFiscalAutomatica());
	            if(SimNao.SIM == programacao.getSetorProducao().getDmAprovacaoFiscalAutomatica()){
	                programacao.setDtHrAprovacaoFiscal(new LocalDateTime());
	            }
	        }
	    }
	    
	    // Renumbering runs before naming, validation and time calculation, so those steps see the
	    // final operation numbers.
	    programacao.renumerarOperacoes();
	    
	    // Closing the operations of an inactive schedule happens before the situation update and
	    // the time calculation, so both already see the closing dates.
	    if(!programacao.isAtiva()){
	    	encerrarOperacoes(programacao);
	    }
	    
	    atualizadorSituacaoProgramacao.atualizarSituacaoDocumentosRegistros(programacao);
	    // Naming can change the schedule code, as refreshNomesProgramacoes shows by reading the
	    // code before and after, so validation on the next line sees the assigned code.
	    nomeadorDeProgramacoes.nomear(programacao);
	    getBeforeSaveValidationStack(programacao).validate();
	    
	    calculadoraMeta.calcularTempoPrevisto(programacao);
	    
	    ApontamentoProducaoService apontamentoProducaoService = getApontamentoProducaoService();
	    apontamentoProducaoService.atualizarOperacoes(programacao);
	    apontamentoProducaoService.updateDesempenhoRelacionado(programacao);
	    
	    // Movements of removed needs are deleted before persisting; the remaining ones are
	    // inserted or updated only after the save further down.
	    movimentoNecessidadeProducaoService.deleteMovimentosDasNecessidadesExcluidas(programacao);
	    
	    arquivoService.synchronizeArquivos(programacao);
	    
	    // Null for an active schedule; for an inactive one, the first day of the month of its last
	    // pointing, if there is one.
	    programacao.setDtEncerramento(getDtEncerramento(programacao));
	    
	    // Rounds consumptions and needs before the DAO save, so the stored quantities are the
	    // rounded ones.
	    Arredondador arredondador = new Arredondador();
	    arredondador.arredondar(programacao.getConsumosPrevistos());
		arredondador.arredondar(programacao.getNecessidadesProducao());
	    
		programacaoDAO.save(programacao);
		
		// Situations are refreshed a second time, now against the saved state, before the
		// after-save validation runs.
		atualizadorSituacaoProgramacao.atualizarSituacaoDocumentosRegistros(programacao);
		getAfterSaveValidationStack(programacao).validate();
		 
		movimentoNecessidadeProducaoService.insertOrUpdateMovimentos(programacao);
		
	    atualizadorSituacaoProgramacao.atualizarSituacaoDespachos(programacao);
	    
	    atualizadorSituacaoProgramacao.atualizarSituacaoProducao(programacao);
	    
	    // The planning is synchronised last, after every other dependent record has been updated.
	    updatePlanejamentoProducao(programacao);
		
		return programacao;
	}
	
	/**
	 * Does nothing when the schedule has no planning or its sector has no configuration; otherwise
	 * the configuration names the planning service to use. The sector must be present whenever a
	 * planning is set, since its id is read directly.
	 */
	private void updatePlanejamentoProducao(Programacao programacao) {
    	    	
    	if(programacao.getPlanejamentoProducao() == null){
    	    return;
    	}
    	
    	PlanejamentoProducaoConfiguration planejamentoProducaoConfiguration = planejamentoProducaoConfigurationRepository.getConfiguration(programacao.getSetorProducao().getIdSetor());
		if(planejamentoProducaoConfiguration == null){
			return;
		}
		
		PlanejamentoProducaoService service = (PlanejamentoProducaoService) RenleraServices.getService(planejamentoProducaoConfiguration.getServiceName());
		service.save(programacao.getPlanejamentoProducao());
		
	}

	/**
	 * Truncates the date of the last pointing to day 1 of its month; a pointing on day 17 gives
	 * day 1 of the same month. Returns null for an active schedule or when no pointing exists.
	 */
	public LocalDate getDtEncerramento(Programacao programacao) {
	   LocalDate dtEncerramento = null;
		if(!programacao.isAtiva()){
		   LocalDate dtUltimoApontamento = apontamentoFacade.getDtUltimoApontamento(programacao);
		   if(dtUltimoApontamento != null){
	    	   dtEncerramento = new LocalDate(dtUltimoApontamento.getYear(), dtUltimoApontamento.getMonthOfYear(), 1);
		   }
		}
		return dtEncerramento;
    }

    /**
     * Stamps today's date on each operation, filling the closing date and the pointing-closing
     * date only where they are empty; existing dates are kept.
     */
    private void encerrarOperacoes(Programacao programacao) {
    	if(!programacao.hasOperacoes()) return;
    	
		for(OperacaoProgramacao operacaoProgramacao: programacao.getOperacoes()){
			LocalDate dtEncerramento = new LocalDate();
			if(operacaoProgramacao.getDtEncerramento() == null){
				operacaoProgramacao.setDtEncerramento(dtEncerramento);
			}
			 if(operacaoProgramacao.getDtEncerramentoApontamento() == null){
				 operacaoProgramacao.setDtEncerramentoApontamento(dtEncerramento);
			 }
		}
	}

	@Override
	public ProgramacaoSaveValidationStack getBeforeSaveValidationStack(Programacao programacao) {
		if(saveValidationStack !=  null){
			return saveValidationStack;
		}
		return new ProgramacaoSaveValidationStack(handler, programacao);
	}

	@Override
    protected RenleraValidationStack getAfterSaveValidationStack(Programacao programacao) {
        if(afterSaveValidationStack != null) return afterSaveValidationStack;
        return new ProgramacaoAfterSaveValidationStack(handler, programacao);
    }
	
	@Override
	protected RenleraCRUDDAO<Programacao> getCRUDDAO() {
	    return programacaoDAO;
	}
	
	/**
	 * A null argument is ignored. The planning, the priority and the production movements are
	 * removed before the schedule itself is deleted by the template.
	 */
	@Override
	@Transactional
	public void delete(Programacao programacao) {
	    if(programacao == null) return;
	    
	    deletePlanejamentoProducao(programacao);
	    
	    programacaoPrioridadeDAO.delete(programacao);
	    movimentoNecessidadeProducaoService.deleteMovimentosNecessidadesProducao(programacao);
	    super.delete(programacao);
	}
	
	/**
	 * Uses the same lookup as updatePlanejamentoProducao, so a schedule with no planning or no
	 * sector configuration just skips this step.
	 */
	private void deletePlanejamentoProducao(Programacao programacao) {
    
    	if(programacao.getPlanejamentoProducao() == null) return;
    	    	
    	PlanejamentoProducaoConfiguration planejamentoProducaoConfiguration = planejamentoProducaoConfigurationRepository.getConfiguration(programacao.getSetorProducao().getIdSetor());
		if(planejamentoProducaoConfiguration == null) return;
		
		PlanejamentoProducaoService service = (PlanejamentoProducaoService) RenleraServices.getService(planejamentoProducaoConfiguration.getServiceName());
		service.delete(programacao.getPlanejamentoProducao());
    }
    	
    /**
     * Lists the active quality artifacts of the schedule's product groups that are not already
     * linked to it. Each one is wrapped in a new, unsaved link that carries only the artifact,
     * ready to be picked.
     */
    public List<ProgramacaoArtefatoQualidade> getArtefatosProducaoSelecionaveis(Programacao programacao) {
        List<ProgramacaoArtefatoQualidade> result = new ArrayList<>();
        List<ArtefatoQualidade> selecionados = new ArrayList<>();
        for (ProgramacaoArtefatoQualidade programacaoArtefatoQualidade : programacao.getArtefatosQualidade()) {
            selecionados .add(programacaoArtefatoQualidade.getArtefatoQualidade());
        }
        
        List<ArtefatoQualidade> selecionaveis = artefatoQualidadeDAO.queryArtefatosAtivosDiferentes(programacao.getGruposProdutos(), selecionados);
        for(ArtefatoQualidade artefatoQualidade: selecionaveis){
            ProgramacaoArtefatoQualidade programacaoArtefatoQualidade = new ProgramacaoArtefatoQualidade();
            programacaoArtefatoQualidade.setArtefatoQualidade(artefatoQualidade);
            result.add(programacaoArtefatoQualidade);
        }
        return result ;
    }
    
    public boolean isConsumoEfetivado(ConsumoPrevistoProgramacao consumoPrevistoProgramacao) {
    	return programacaoDAO.isConsumoEfetivado(consumoPrevistoProgramacao);
    }
    
    public List<AlteracaoPrefixoClienteFornecedorView> getPrevisaoAlteracoesPrefixoProgramacoes(ClienteFornecedor clienteFornecedor) {
    	return programacaoDAO.queryPrevisaoAlteracoesPrefixoProgramacoes(clienteFornecedor);
    }
    
    @Transactional
	public List<AlteracaoPrefixoClienteFornecedorView> refreshNomesProgramacoes(ClienteFornecedor clienteFornecedor) {
		List<AlteracaoPrefixoClienteFornecedorView> result = new ArrayList<AlteracaoPrefixoClienteFornecedorView>();
		List<Programacao> programacoes = programacaoDAO.queryProgramacoes(clienteFornecedor);
		for(Programacao programacao: programacoes){
			AlteracaoPrefixoClienteFornecedorView view = new AlteracaoPrefixoClienteFornecedorView();
			view.setTipoMeaning("PROGRAMACAO");
			view.setAntes(programacao.getCdProgramacao());
			nomeadorDeProgramacoes.nomear(programacao);
			view.setDepois(programacao.getCdProgramacao());
			result.add(view);
			
		}
		return result;
	}
    
    /**
     * A null schedule gives an empty DTO. Otherwise the included items are the schedule's own
     * groups and the excluded items are the active groups not among them.
     */
    public IncludedExcludedItensDTO<GrupoProduto> getGruposProdutosReferentes(Programacao programacao) {
    	if(programacao == null){
    		return new IncludedExcludedItensDTO<GrupoProduto>();
    	}
        
    	List<GrupoProduto> gruposInclusos = programacao.getGruposProdutos();
        List<GrupoProduto> gruposExclusos = grupoProdutoService.getGruposProdutosAtivosDiferentes(gruposInclusos);
        
        IncludedExcludedItensDTO<GrupoProduto> dto = new IncludedExcludedItensDTO<GrupoProduto>();
        dto.setIncludedItens(gruposInclusos);
        dto.setExcludedItens(gruposExclusos);
        
        return dto;
    }
    
    /**
     * The four queries below differ only in the direction value, entry or exit, passed to the DAO.
     */
    public List<Programacao> getProgramacoesAguardandoEntrada(Empresa empresa) {
    	return programacaoDAO.queryProgramacoesAguardando(empresa, EntradaSaida.ENTRADA);
    }
    
    public List<Programacao> getProgramacoesAguardandoSaida(Empresa empresa) {
    	return programacaoDAO.queryProgramacoesAguardando(empresa, EntradaSaida.SAIDA);
    }
    
    public List<Programacao> getProgramacoesComEntrada(Programacao example) {
    	return programacaoDAO.queryProgramacoesCom(example, EntradaSaida.ENTRADA);
    }
    
    public List<Programacao> getProgramacoesComSaida(Programacao example) {
    	return programacaoDAO.queryProgramacoesCom(example, EntradaSaida.SAIDA);
    }
    
    @Transactional
    public Programacao saveEntradas(List<ProgramacaoArtefatoQualidade> artefatos, Usuario usuario ){
    	if(CollectionUtils.isEmpty(artefatos)){
    		throw RenleraException.getI18nInstance("NENHUM_ITEM_SELECIONADO");
    	}
    	
    	Programacao programacao = get(artefatos.get(0).getProgramacao().getIdProgramacao());
    	
    	LocalDateTime dtHrEntrada = new LocalDateTime();
    	for(ProgramacaoArtefatoQualidade programacaoArtefatoQualidade: artefatos){
    		int idx = programacao.getArtefatosQualidade().indexOf(programacaoArtefatoQualidade);
    		if(idx < 0) continue;
    		
    		ProgramacaoArtefatoQualidade persistent = programacao.getArtefatosQualidade().get(idx);
    		persistent.setDtHrEntrada(dtHrEntrada);
    		persistent.setResponsavelEntrada(usuario);
    		persistent.setNmUsuarioAlteracao(usuario.getNmUsuario());
    	}
    	
    	return save(programacao);
    }
    
    @Transactional
    public Programacao saveSaidas(List<ProgramacaoArtefatoQualidade> artefatos, Usuario usuario ){
    	if(CollectionUtils.isEmpty(artefatos)){
    		throw RenleraException.getI18nInstance("NENHUM_ITEM_SELECIONADO");
    	}
    	
    	Programacao programacao = get(artefatos.get(0).getProgramacao().getIdProgramacao());
    	
    	LocalDateTime dtHrSaida = new LocalDateTime();
    	for(ProgramacaoArtefatoQualidade programacaoArtefatoQualidade: artefatos){
    		int idx = programacao.getArtefatosQualidade().indexOf(programacaoArtefatoQualidade);
    		if(idx < 0) continue;
    		
    		ProgramacaoArtefatoQualidade persistent = programacao.getArtefatosQualidade().get(idx);
    		persistent.setDtHrSaida(dtHrSaida);
    		persistent.setResponsavelSaida(usuario);
    		persistent.setNmUsuarioAlteracao(usuario.getNmUsuario());
    	}
    	
    	return save(programacao);
    }

    @Transactional
	public Programacao deleteEntradas(List<ProgramacaoArtefatoQualidade> artefatos, Usuario usuario) {
    	
    	if(CollectionUtils.isEmpty(artefatos)){
    		throw RenleraException.getI18nInstance("NENHUM_ITEM_SELECIONADO");
    	}
    	
    	Programacao programacao = get(artefatos.get(0).getProgramacao().getIdProgramacao());
    	
    	for(ProgramacaoArtefatoQualidade programacaoArtefatoQualidade: artefatos){
    		int idx = programacao.getArtefatosQualidade().indexOf(programacaoArtefatoQualidade);
    		if(idx < 0) continue;
    		
    		ProgramacaoArtefatoQualidade persistent = programacao.getArtefatosQualidade().get(idx);
    		persistent.setDtHrEntrada(null);
    		persistent.setResponsavelEntrada(null);
    		persistent.setNmUsuarioAlteracao(usuario.getNmUsuario());
    	}
    	
    	return save(programacao);
		
	}

    @Transactional
    public Programacao deleteSaidas(List<ProgramacaoArtefatoQualidade> artefatos, Usuario usuario) {
    	
    	if(CollectionUtils.isEmpty(artefatos)){
    		throw RenleraException.getI18nInstance("NENHUM_ITEM_SELECIONADO");
    	}
    	
    	Programacao programacao = get(artefatos.get(0).getProgramacao().getIdProgramacao());
    	
    	for(ProgramacaoArtefatoQualidade programacaoArtefatoQualidade: artefatos){
    		int idx = programacao.getArtefatosQualidade().indexOf(programacaoArtefatoQualidade);
    		if(idx < 0) continue;
    		
    		ProgramacaoArtefatoQualidade persistent = programacao.getArtefatosQualidade().get(idx);
    		persistent.setDtHrSaida(null);
    		persistent.setResponsavelSaida(null);
    		persistent.setNmUsuarioAlteracao(usuario.getNmUsuario());
    	}
    	
    	return save(programacao);
    }
    
    public OperacaoProgramacao getOperacaoProgramacao(Programacao programacao, Operacao operacao) {
    	return programacaoDAO.getOperacaoProgramacao(programacao, operacao);
    }
    
    public OperacaoProgramacao getOperacaoProgramacao(Integer idOperacaoProgramacao) {
        return programacaoDAO.getOperacaoProgramacao(idOperacaoProgramacao);
    }
    
    @Transactional
    public void save(OperacaoProgramacao operacaoProgramacao) {
        calculadoraMeta.calcularTempoPrevisto(operacaoProgramacao);
        programacaoDAO.save(operacaoProgramacao);
        atualizadorSituacaoProgramacao.atualizarSituacaoProducao(operacaoProgramacao.getProgramacao());
    }
    
    @Transactional
    public void encerrarOperacaoProgramacao(Integer idOperacaoProgramacao, Usuario responsavel) {
    	 if(getApontamentoProducaoService().existeApontamentoAberto(idOperacaoProgramacao)){
			throw RenleraException.getI18nInstance("OPERACAO_NAO_PODE_SER_ENCERRADA_POIS_POSSUI_APONTAMENTOS_EM_ABERTO");
		 }
		 
		 OperacaoProgramacao operacaoProgramacao = getOperacaoProgramacao(idOperacaoProgramacao);
		 operacaoProgramacao.setResponsavelEncerramento(responsavel);
		 LocalDate dtEncerramento = new LocalDate();
		 operacaoProgramacao.setDtEncerramento(dtEncerramento);
		 
		 if(operacaoProgramacao.getDtEncerramentoApontamento() == null){
			 operacaoProgramacao.setDtEncerramentoApontamento(dtEncerramento);
		 }
		 
		 save(operacaoProgramacao);
    }
    
    /**
     * Resolves the service by its registered name on first use and caches it in the field.
     */
    private ApontamentoProducaoService getApontamentoProducaoService() {
    	 if(apontamentoProducaoService == null){
    		 apontamentoProducaoService = (ApontamentoProducaoService) RenleraServices.getService("apontamentoProducaoService");
    	 }
    	return apontamentoProducaoService;
	}
    
    @Transactional
	public void reabrirOperacaoProgramacao(Integer idOperacaoProgramacao) {
		OperacaoProgramacao operacaoProgramacao = getOperacaoProgramacao(idOperacaoProgramacao);
		operacaoProgramacao.setResponsavelEncerramento(null);
		operacaoProgramacao.setDtEncerramento(null);
		save(operacaoProgramacao);
	}

	@Override
	public Programacao get(Serializable id) {
		Programacao programacao = super.get(id);
		if(programacao == null){
			return null;
		}
		atualizadorSituacaoProgramacao.atualizarSituacaoProducao(programacao);
		return programacao;
	}
	
	public List<Programacao> getProgramacoesAtivas(Empresa empresa, SetorProducao setor) {
    	return programacaoDAO.queryProgramacoesAtivas(empresa, setor);
    }
	
	public Programacao getByCdProgramacao(String cdProgramacao) {
		return programacaoDAO.getByCdProgramacao(cdProgramacao);
	}

	public boolean possuiDespachosPendentes(Programacao programacao) {
		return programacaoDAO.possuiDespachosPendentes(programacao);
	}

	public boolean possuiArtefatosPendentes(Programacao programacao) {
		return programacaoDAO.possuiArtefatosPendentes(programacao);
	}
	
	public List<Programacao> getProgramacoesApontaveis(Empresa empresa, SetorProducao setor) {
		return programacaoDAO.queryProgramacoesApontaveis(empresa, setor);
	}

	/**
	 * Both checks below pass the schedule and product straight to the DAO query.
	 */
	public boolean programacaoHasNecessidadeProducao(Programacao programacao, Produto produto) {
		return programacaoDAO.programacaoHasNecessidadeProducao(programacao, produto);
	}

	public boolean programacaoHasConsumoPrevisto(Programacao programacao, Produto produto) {
		return programacaoDAO.programacaoHasConsumoPrevisto(programacao, produto);
	}
	
}
