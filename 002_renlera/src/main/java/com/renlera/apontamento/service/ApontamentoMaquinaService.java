/*
 * Keeps machine apontamentos in step with production apontamentos. A machine record groups the
 * production records of one machine, programação, operação and time window. createOrUpdate first
 * detaches a production record from its current machine record through updateOrDelete, then
 * attaches it to a matching or new one, but only when its machine is set for automatic
 * apontamento. regerarApontamentos deletes every machine record in a period and rebuilds them from
 * that period's production records. save runs a validation stack before persisting.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.dao.ApontamentoMaquinaDAO;
import com.renlera.apontamento.domain.ApontamentoMaquina;
import com.renlera.apontamento.service.validation.ApontamentoMaquinaSaveValidationStack;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.ApontamentoProducaoService;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoMaquinaService {

   @Resource
   private ApontamentoMaquinaDAO apontamentoMaquinaDAO;

   @Resource
   private RenleraValidationHandler handler;

   @Resource
   private ApontamentoProducaoService apontamentoProducaoService;

   /**
    * Faz a consolidação do desempenho de todos os funcionários em uma programação e cria o apontamento de máquina.
    * Só efetua esta operação se a máquina estiver configurada para apontamento automático.
    * @param apontamento
    */
   @Transactional
   public void createOrUpdate(ApontamentoProducao apontamento) {

      // Detaching first means a production record whose times or operação changed leaves its old
      // machine record before being matched again. This happens even when the machine is no longer
      // automatic.
      updateOrDelete(apontamento);
      Maquina maquina = apontamento.getOperacaoProgramacao().getMaquina();
      if (maquina == null || (!maquina.isApontamentoMaquinaAutomatico())) {
         return;
      }

      Programacao programacao = apontamento.getOperacaoProgramacao().getProgramacao();
      // The lookup key is machine, programação, operação and the production record's entrada and
      // saída. With no match, a new record is created with those three links and the production
      // record is then added.
      ApontamentoMaquina apontamentoMaquina = apontamentoMaquinaDAO.query(maquina, programacao, apontamento.getOperacao(), apontamento.getDtHrEntrada(), apontamento.getDtHrSaida());
      if (apontamentoMaquina == null) {
         apontamentoMaquina = new ApontamentoMaquina();
         apontamentoMaquina.setMaquina(maquina);
         apontamentoMaquina.setProgramacao(programacao);
         apontamentoMaquina.setOperacao(apontamento.getOperacao());
      }
      apontamentoMaquina.add(apontamento);
      apontamentoMaquinaDAO.saveAndEvict(apontamentoMaquina);
   }

   /**
    * Atualiza ou deleta o apontamento de máquina ao qual um apontamento de produção pertença.
    * @param apontamento
    */
   @Transactional
   public void updateOrDelete(ApontamentoProducao apontamento) {

      ApontamentoMaquina apontamentoMaquina = apontamentoMaquinaDAO.getFromVinculoApontamentoFuncionario(apontamento);
      if (apontamentoMaquina == null) {
         return;
      }
      // A machine record with only one linked production record is deleted rather than left empty.
      // Otherwise only this production record is removed and the machine record is saved and
      // evicted.
      if (apontamentoMaquina.getApontamentosFuncionarios().size() == 1) {
         apontamentoMaquinaDAO.delete(apontamentoMaquina);
         return;
      }
      apontamentoMaquina.remove(apontamento);
      apontamentoMaquinaDAO.saveAndEvict(apontamentoMaquina);
   }

   /**
    * Salva o apontamento de máquina especificado
    * @param apontamento
    * @return
    */
   @Transactional
   public ApontamentoMaquina save(ApontamentoMaquina apontamento) {
      // The validation stack runs before the DAO save, so invalid records are not persisted.
      new ApontamentoMaquinaSaveValidationStack(apontamento, handler).validate();
      return apontamentoMaquinaDAO.save(apontamento);
   }

   public List<ApontamentoMaquina> getByExample(ApontamentoMaquina example) {
      return apontamentoMaquinaDAO.queryByExample(example);
   }

   public ApontamentoMaquina get(Integer id) {
      return apontamentoMaquinaDAO.load(id);
   }

   @Transactional
   public void delete(ApontamentoMaquina apontamento) {
      apontamentoMaquinaDAO.delete(apontamento);
   }

   /**
    * Regera os apontamentos de máquina no período especificado.
    */
   @Transactional
   public void regerarApontamentos(LocalDate dtInicial, LocalDate dtFinal) {

      // All machine records in the period are deleted before the rebuild. This way the production
      // records re-added by createOrUpdate cannot join records that still carry stale links.
      List<ApontamentoMaquina> apontamentosMaquina = apontamentoMaquinaDAO.getAll(dtInicial, dtFinal);
      for (ApontamentoMaquina apontamentoMaquina : apontamentosMaquina) {
         delete(apontamentoMaquina);
      }

      List<ApontamentoProducao> apontamentos = apontamentoProducaoService.getAll(dtInicial, dtFinal);
      for (ApontamentoProducao apontamentoProducao : apontamentos) {
         createOrUpdate(apontamentoProducao);
      }

   }

   /**
    * Recomputes performance on each machine record linked to the operação programação. This method
    * does not save anything explicitly and is not marked transactional.
    */
   public void updateDesempenho(OperacaoProgramacao operacaoProgramacao) {

      List<ApontamentoMaquina> apontamentosMaquina = apontamentoMaquinaDAO.query(operacaoProgramacao);
      for (ApontamentoMaquina apontamentoMaquina : apontamentosMaquina) {
         apontamentoMaquina.updateDesempenho();
      }
   }

}
