/*
 * Single entry point for saving, deleting, loading and initializing apontamentos of every subtype.
 * Each operation runs an instanceof chain that hands the record to the matching subtype service,
 * and falls back to the generic apontamentoService. save closes an employee's open apontamento and
 * opens a new one from a DTO, once per employee in collective mode. Open apontamentos are read
 * through the generic service, then reloaded or initialized through their subtype service.
 * getDtUltimoApontamento merges the last dates reported by three of the services.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.ApontamentoComparatorFactory;
import com.renlera.apontamento.domain.ApontamentoFuncionarioDTO;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.service.ApontamentoGeralService;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.service.ApontamentoManutencaoService;
import com.renlera.pcp.domain.ApontamentoLogistica;
import com.renlera.pcp.domain.ApontamentoProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.ApontamentoLogisticaService;
import com.renlera.pcp.service.ApontamentoProducaoService;
import com.renlera.ped.domain.ApontamentoAtividadePED;
import com.renlera.ped.service.ApontamentoAtividadePEDService;
import com.renlera.rh.domain.ApontamentoAvaliacaoTreinamento;
import com.renlera.rh.domain.ApontamentoTreinamentoTeorico;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.service.ApontamentoAvaliacaoTreinamentoService;
import com.renlera.rh.service.ApontamentoTreinamentoTeoricoService;
import com.renlera.util.BCBeanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementação default da fachada de apontamentos.
 */
@Service(value = "apontamentoFacade")
public class ApontamentoFacadeImpl implements ApontamentoFacade {

   /**
    * One service per apontamento subtype. Every dispatch method below chooses among these, and
    * apontamentoService also serves as the generic reader and the fallback.
    */
   @Resource
   protected ApontamentoService apontamentoService;

   @Resource
   protected ApontamentoManutencaoService apontamentoManutencaoService;

   @Resource
   protected ApontamentoTreinamentoTeoricoService apontamentoTreinamentoTeoricoService;

   @Resource
   protected ApontamentoAvaliacaoTreinamentoService apontamentoAvaliacaoTreinamentoService;

   @Resource
   protected ApontamentoProducaoService apontamentoProducaoService;

   @Resource
   protected ApontamentoGeralService apontamentoGeralService;

   @Resource
   protected ApontamentoLogisticaService apontamentoLogisticaService;

   @Resource
   protected ApontamentoAtividadePEDService apontamentoAtividadePEDService;

   @Transactional
   public synchronized ApontamentoFuncionarioDTO save(ApontamentoFuncionarioDTO dto) {

      if (dto.isApontamentoColetivo()) {
         for (Funcionario f : dto.getFuncionarios()) {
            ApontamentoFuncionarioDTO dtoFuncionario = new ApontamentoFuncionarioDTO();
            dtoFuncionario.setFuncionario(f);
            dtoFuncionario.setNmUsuarioAlteracao(dto.getNmUsuarioAlteracao());
            // The opening apontamento is cloned for each employee so that every employee gets a
            // separate record, instead of all of them setting fields on one shared instance.
            Apontamento apontamentoAbertura = BCBeanUtils.clone(dto.getApontamentoAbertura());
            dtoFuncionario.setApontamentoAbertura(apontamentoAbertura);
            // Each employee's current open apontamento, reloaded as its concrete subtype, becomes
            // the one to close. With none open it is null and only the opening is saved.
            Apontamento apontamentoAberto = this.getApontamentoAberto(f);
            dtoFuncionario.setApontamentoEncerramento(apontamentoAberto);
            this.saveApontamentoDTO(dtoFuncionario);
         }
      } else {
         this.saveApontamentoDTO(dto);
      }
      return dto;
   }

   /**
    * Either half may be null: only an encerramento just closes, only an abertura just opens. Both
    * halves get the DTO's employee and user.
    */
   private ApontamentoFuncionarioDTO saveApontamentoDTO(ApontamentoFuncionarioDTO dto) {

      Apontamento apontamentoEncerramento = dto.getApontamentoEncerramento();
      if (apontamentoEncerramento != null) {
         apontamentoEncerramento.setFuncionario(dto.getFuncionario());
         apontamentoEncerramento.setNmUsuarioAlteracao(dto.getNmUsuarioAlteracao());
         // The closing is saved before the opening, and each takes its own new LocalDateTime, so
         // the old record's saída is not later than the new record's entrada.
         apontamentoEncerramento.setDtHrSaida(new LocalDateTime());
         this.save(apontamentoEncerramento);
      }

      Apontamento apontamentoAbertura = dto.getApontamentoAbertura();
      if (apontamentoAbertura != null) {
         apontamentoAbertura.setFuncionario(dto.getFuncionario());
         apontamentoAbertura.setDtHrEntrada(new LocalDateTime());
         apontamentoAbertura.setNmUsuarioAlteracao(dto.getNmUsuarioAlteracao());
         this.save(apontamentoAbertura);
      }

      return dto;
   }

   @SuppressWarnings("rawtypes")
   private void save(Apontamento apontamento) {
      if (apontamento instanceof ApontamentoManutencao) {
         this.apontamentoManutencaoService.save((ApontamentoManutencao) apontamento);
      } else if (apontamento instanceof ApontamentoProducao) {
         this.apontamentoProducaoService.save((ApontamentoProducao) apontamento);
      } else if (apontamento instanceof ApontamentoTreinamentoTeorico) {
         this.apontamentoTreinamentoTeoricoService.save((ApontamentoTreinamentoTeorico) apontamento);
      } else if (apontamento instanceof ApontamentoAvaliacaoTreinamento) {
         this.apontamentoAvaliacaoTreinamentoService.save((ApontamentoAvaliacaoTreinamento) apontamento);
      } else if (apontamento instanceof ApontamentoGeral) {
         ApontamentoGeral apontamentoGeral = (ApontamentoGeral) apontamento;
         this.apontamentoGeralService.save(apontamentoGeral);
      } else if (apontamento instanceof ApontamentoLogistica) {
         this.apontamentoLogisticaService.save((ApontamentoLogistica) apontamento);
      } else if (apontamento instanceof ApontamentoAtividadePED) {
         this.apontamentoAtividadePEDService.save((ApontamentoAtividadePED) apontamento);
      } else {
         this.apontamentoService.save(apontamento);
      }
   }

   @SuppressWarnings({"rawtypes", "unchecked"})
   @Transactional
   public void delete(Apontamento apontamento) {
      if (apontamento instanceof ApontamentoManutencao) {
         this.apontamentoManutencaoService.delete((ApontamentoManutencao) apontamento);
      } else if (apontamento instanceof ApontamentoProducao) {
         this.apontamentoProducaoService.delete((ApontamentoProducao) apontamento);
      } else if (apontamento instanceof ApontamentoTreinamentoTeorico) {
         this.apontamentoTreinamentoTeoricoService.delete((ApontamentoTreinamentoTeorico) apontamento);
      } else if (apontamento instanceof ApontamentoAvaliacaoTreinamento) {
         this.apontamentoAvaliacaoTreinamentoService.delete((ApontamentoAvaliacaoTreinamento) apontamento);
      } else if (apontamento instanceof ApontamentoGeral) {
         this.apontamentoGeralService.delete((ApontamentoGeral) apontamento);
      } else if (apontamento instanceof ApontamentoLogistica) {
         this.apontamentoLogisticaService.delete((ApontamentoLogistica) apontamento);
      } else if (apontamento instanceof ApontamentoAtividadePED) {
         this.apontamentoAtividadePEDService.delete((ApontamentoAtividadePED) apontamento);
      } else {
         this.apontamentoService.delete(apontamento);
      }
   }

   @SuppressWarnings({"rawtypes", "unchecked"})
   public <T extends Apontamento> T getApontamento(Long id) {

      // The generic service loads the record only to learn its concrete type. Subtype records are
      // then read again through their own service, which costs two loads. If the generic load
      // returns null, no instanceof matches and null is returned.
      Apontamento apontamento = this.apontamentoService.get(id);

      if (apontamento instanceof ApontamentoManutencao) {
         return (T) this.apontamentoManutencaoService.get(id);
      } else if (apontamento instanceof ApontamentoProducao) {
         return (T) this.apontamentoProducaoService.get(id);
      } else if (apontamento instanceof ApontamentoTreinamentoTeorico) {
         return (T) this.apontamentoTreinamentoTeoricoService.get(id);
      } else if (apontamento instanceof ApontamentoAvaliacaoTreinamento) {
         return (T) this.apontamentoAvaliacaoTreinamentoService.get(id);
      } else if (apontamento instanceof ApontamentoGeral) {
         return (T) this.apontamentoGeralService.get(id);
      } else if (apontamento instanceof ApontamentoLogistica) {
         return (T) this.apontamentoLogisticaService.get(id);
      } else if (apontamento instanceof ApontamentoAtividadePED) {
         return (T) this.apontamentoAtividadePEDService.get(id);
      } else {
         return (T) apontamento;
      }
   }

   @SuppressWarnings({"rawtypes", "unchecked"})
   public Apontamento getApontamentoAberto(Funcionario funcionario) {

      // No open apontamento gives null. Otherwise the record is reloaded by id through
      // getApontamento, so the caller receives its subtype service's version.
      Apontamento apontamento = this.apontamentoService.getApontamentoAberto(funcionario);
      if (apontamento == null) {
         return null;
      }
      return this.getApontamento(apontamento.getIdApontamento());
   }

   @SuppressWarnings("rawtypes")
   public List<Apontamento> getApontamentosAbertos() {
      List<Apontamento> apontamentosAbertos = this.apontamentoService.getApontamentosAbertos();
      // The list is initialized in place and then returned, so the caller gets the same instance
      // the service produced.
      this.initializeList(apontamentosAbertos);
      return apontamentosAbertos;
   }

   @SuppressWarnings("rawtypes")
   public void initializeList(List<Apontamento> apontamentos) {
      for (Apontamento apontamento : apontamentos) {
         this.initialize(apontamento);
      }
   }

   @SuppressWarnings("rawtypes")
   public void initialize(Apontamento apontamento) {
      if (apontamento instanceof ApontamentoManutencao) {
         this.apontamentoManutencaoService.initialize((ApontamentoManutencao) apontamento);
      } else if (apontamento instanceof ApontamentoProducao) {
         this.apontamentoProducaoService.initialize((ApontamentoProducao) apontamento);
      } else if (apontamento instanceof ApontamentoTreinamentoTeorico) {
         this.apontamentoTreinamentoTeoricoService.initialize((ApontamentoTreinamentoTeorico) apontamento);
      } else if (apontamento instanceof ApontamentoAvaliacaoTreinamento) {
         this.apontamentoAvaliacaoTreinamentoService.initialize((ApontamentoAvaliacaoTreinamento) apontamento);
      } else if (apontamento instanceof ApontamentoGeral) {
         this.apontamentoGeralService.initialize((ApontamentoGeral) apontamento);
      } else if (apontamento instanceof ApontamentoLogistica) {
         this.apontamentoLogisticaService.initialize((ApontamentoLogistica) apontamento);
      } else if (apontamento instanceof ApontamentoAtividadePED) {
         this.apontamentoAtividadePEDService.initialize((ApontamentoAtividadePED) apontamento);
      }
   }

   @SuppressWarnings("rawtypes")
   public List<Apontamento> getApontamentosAbertosComDesempenho() {

      // Only the production apontamentos are gathered and passed to the service in a single call
      // to refresh partial performance. The whole list is then sorted in place by the factory
      // comparator, so other types are ordered too but their data is not refreshed.
      List<Apontamento> result = this.getApontamentosAbertos();

      List<ApontamentoProducao> apontamentosProducao = new ArrayList<ApontamentoProducao>();
      for (Apontamento apontamento : result) {
         if (apontamento instanceof ApontamentoProducao) {
            apontamentosProducao.add((ApontamentoProducao) apontamento);
         }
      }
      this.apontamentoProducaoService.updateDesempenhosParciais(apontamentosProducao);
      Comparator<Apontamento> comparator = ApontamentoComparatorFactory.getComparatorBySetorProgramacaoOrdemManutencaoOperacaoFuncionario();
      Collections.sort(result, comparator);

      return result;
   }

   /**
    * Retorna a data do último apontamento (produção, logística ou atividade geral) de uma 
    * programação, ou null se a programação não estiver definida.  A data é obtida pegando a data mais recente entre  
    * todos os apontamentos, e se a programação não tiver nenhum apontamento ela utiliza a data de abertura da programação. 
    * @param programacao
    * @return
    */
   public LocalDate getDtUltimoApontamento(Programacao programacao) {

      // A missing programação, or one with no id, yields null before any service is queried.
      if (programacao == null || programacao.getIdProgramacao() == null) {
         return null;
      }
      LocalDateTime dtUltimoApontamentoProducao = this.apontamentoProducaoService.getDtUltimoApontamento(programacao);
      if (dtUltimoApontamentoProducao == null) {
         // Each source without apontamentos defaults to the programação's opening date at
         // midnight. This lets the comparisons below always compare three non-null values.
         dtUltimoApontamentoProducao = programacao.getDtAbertura().toLocalDateTime(new LocalTime(0, 0, 0, 0));
      }
      LocalDateTime dtUltimoApontamentoLogistica = this.apontamentoLogisticaService.getDtUltimoApontamento(programacao);
      if (dtUltimoApontamentoLogistica == null) {
         dtUltimoApontamentoLogistica = programacao.getDtAbertura().toLocalDateTime(new LocalTime(0, 0, 0, 0));
      }

      LocalDateTime dtUltimoApontamentoAtividadeGeral = this.apontamentoGeralService.getDtUltimoApontamento(programacao);
      if (dtUltimoApontamentoAtividadeGeral == null) {
         dtUltimoApontamentoAtividadeGeral = programacao.getDtAbertura().toLocalDateTime(new LocalTime(0, 0, 0, 0));
      }

      // isAfter is strict, so on a tie the second value is kept, which gives the same date either
      // way. Example: produção on day 10 at 14:00, logística missing (opening on day 3 becomes day
      // 3 at 00:00) and geral on day 10 at 09:00. The first comparison keeps 14:00 on day 10, the
      // second keeps it again, and day 10 is returned.
      LocalDateTime result = dtUltimoApontamentoAtividadeGeral.isAfter(dtUltimoApontamentoProducao) ? dtUltimoApontamentoAtividadeGeral : dtUltimoApontamentoProducao;
      result = result.isAfter(dtUltimoApontamentoLogistica) ? result : dtUltimoApontamentoLogistica;

      return result.toLocalDate();
   }

}
