package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.ApontamentoFuncionarioDTO;
import com.renlera.pcp.domain.Programacao;
import com.renlera.rh.domain.Funcionario;

import java.util.List;

import org.joda.time.LocalDate;
import org.springframework.transaction.annotation.Transactional;

/**
 * Interface que define uma fachada para os serviços de apontamentos.
 */
public interface ApontamentoFacade {

   /**
    * Salva um apontamento.
    * @param dto
    * @return
    */
   @Transactional
   ApontamentoFuncionarioDTO save(ApontamentoFuncionarioDTO dto);

   /**
    * Apaga um apontamento.
    * @param apontamento
    */
   @Transactional
   void delete(Apontamento apontamento);

   /**
    * Retorna o apontamento especificado pelo identificador.
    * @param id Identificador do apontamento.
    * @return
    */
   <T extends Apontamento> T getApontamento(Long id);

   /**
    * Realiza as inicializações necessárias.
    * @param apontamento
    */
   void initialize(Apontamento apontamento);

   /**
    * Inicializa uma lista de apontamentos.
    * @param apontamentos
    */
   void initializeList(List<Apontamento> apontamentos);

   /**
    * Retorna o apontamento aberto do funcionário.
    * @param funcionario
    * @return
    */
   Apontamento getApontamentoAberto(Funcionario funcionario);

   /**
    * Devolve uma lista de apontamentos abertos.
    * @return
    */
   List<Apontamento> getApontamentosAbertos();

   /**
    * Devolve uma lista de apontamentos abertos, com os desempenhos parciais atualizados.
    * @return
    */
   List<Apontamento> getApontamentosAbertosComDesempenho();

   /**
    * Retorna a data do último apontamento (produção, logística ou atividade geral) de uma 
    * programação, ou null se a programação não estiver definida.  A data é obtida pegando a data mais recente entre  
    * todos os apontamentos e, se a programação não tiver nenhum apontamento, ela utiliza a data de abertura da programação. 
    * @param programacao
    * @return
    */
   LocalDate getDtUltimoApontamento(Programacao programacao);
}
