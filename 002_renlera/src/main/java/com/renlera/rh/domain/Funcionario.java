/*
 * Models a Funcionario with a code, a name, several dates, enum attributes, linked Usuario
 * objects, and lists of occupations, Setor, Area, schooling and courses. Field setters report
 * changes through one shared PropertyChangeSupport. The add methods create a missing list through
 * its setter and then append to it, and the remove methods take entries out using each entry's
 * equals. getCargoEm walks the occupation list in order to find the Cargo held on a given date.
 * Equality and hashing use the id, and ordering uses the name.
 */
package com.renlera.rh.domain;

import com.renlera.components.Selecionavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.Sexo;
import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Area;
import com.renlera.geral.domain.Setor;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class Funcionario implements Serializable, Comparable<Funcionario>, Selecionavel {

    /**
     * This is the only field used by equals and hashCode, and its setter fires no event.
     */
    private Integer idFuncionario;
    /**
     * The code carries the LookupFilter annotation and the name carries LookupProperty, each with
     * the length limit given. Nothing in this class reads them.
     */
    @LookupFilter(maxLenght = 10)
    private String cdFuncionario;
    @LookupProperty(maxLenght = 200)
    private String nmFuncionario;
    private LocalDate dtNascimento;
    private LocalDate dtAdmissao;
    private LocalDate dtDemissao;
    private Sexo dmSexo;
    private SimNao dmPadraoApontamentoColetivo;
    private AtivoInativo dmSituacao;
    private Usuario usuario;
    /**
     * Read in list order: getCargoEm stops at the first entry that starts after the requested
     * date, and getUltimoCargo takes the last element.
     */
    private List<OcupacaoCargoFuncionario> cargos;
    private List<Setor> setores;
    private List<EscolaridadeFuncionario> escolaridades;
    private List<CursoFuncionario> cursos;
    private Usuario superiorImediato;

    // informacoes de log
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;

    private List<Area> areas;

    /**
     * This selection flag comes from Selecionavel, and unlike the id it fires an event when it
     * changes.
     */
    private boolean selected;

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.removePropertyChangeListener(l);
    }

    public Funcionario() {
        super();
    }

    public Integer getIdFuncionario() {
        return this.idFuncionario;
    }

    public void setIdFuncionario(Integer idFuncionario) {
        this.idFuncionario = idFuncionario;
    }

    public String getCdFuncionario() {
        return this.cdFuncionario;
    }

    public void setCdFuncionario(String cdFuncionario) {
        Object oldValue = this.cdFuncionario;
        this.cdFuncionario = cdFuncionario;
        this.changeSupport.firePropertyChange("cdFuncionario", oldValue, cdFuncionario);
    }

    public String getNmFuncionario() {
        return this.nmFuncionario;
    }

    public void setNmFuncionario(String nmFuncionario) {
        Object oldValue = this.nmFuncionario;
        this.nmFuncionario = nmFuncionario;
        this.changeSupport.firePropertyChange("nmFuncionario", oldValue, nmFuncionario);
    }

    public LocalDate getDtNascimento() {
        return this.dtNascimento;
    }

    public void setDtNascimento(LocalDate dtNascimento) {
        Object oldValue = this.dtNascimento;
        this.dtNascimento = dtNascimento;
        this.changeSupport.firePropertyChange("dtNascimento", oldValue, dtNascimento);
    }

    public LocalDate getDtAdmissao() {
        return this.dtAdmissao;
    }

    public void setDtAdmissao(LocalDate dtAdmissao) {
        Object oldValue = this.dtAdmissao;
        this.dtAdmissao = dtAdmissao;
        this.changeSupport.firePropertyChange("dtAdmissao", oldValue, dtAdmissao);
    }

    public LocalDate getDtDemissao() {
        return this.dtDemissao;
    }

    public void setDtDemissao(LocalDate dtDemissao) {
        Object oldValue = this.dtDemissao;
        this.dtDemissao = dtDemissao;
        this.changeSupport.firePropertyChange("dtDemissao", oldValue, dtDemissao);
    }

    public Sexo getDmSexo() {
        return this.dmSexo;
    }

    public void setDmSexo(Sexo dmSexo) {
        Object oldValue = this.dmSexo;
        this.dmSexo = dmSexo;
        this.changeSupport.firePropertyChange("dmSexo", oldValue, dmSexo);
    }

    public SimNao getDmPadraoApontamentoColetivo() {
        return this.dmPadraoApontamentoColetivo;
    }

    public void setDmPadraoApontamentoColetivo(SimNao dmPadraoApontamentoColetivo) {
        Object oldValue = this.dmPadraoApontamentoColetivo;
        this.dmPadraoApontamentoColetivo = dmPadraoApontamentoColetivo;
        this.changeSupport.firePropertyChange("dmPadraoApontamentoColetivo", oldValue, dmPadraoApontamentoColetivo);
    }

    public AtivoInativo getDmSituacao() {
        return this.dmSituacao;
    }

    public void setDmSituacao(AtivoInativo dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        this.changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public Usuario getUsuario() {
        return this.usuario;
    }

    public void setUsuario(Usuario usuario) {
        Object oldValue = this.usuario;
        this.usuario = usuario;
        this.changeSupport.firePropertyChange("usuario", oldValue, usuario);
    }

    public List<OcupacaoCargoFuncionario> getCargos() {
        return this.cargos;
    }

    public void setCargos(List<OcupacaoCargoFuncionario> cargos) {
        Object oldValue = this.cargos;
        this.cargos = cargos;
        this.changeSupport.firePropertyChange("cargos", oldValue, cargos);
    }

    /**
     * A null argument is ignored. A missing list is created through setCargos, so listeners get
     * one event for the new list. Appending to the list afterwards fires nothing, because only
     * setter calls report changes.
     */
    public void add(OcupacaoCargoFuncionario ocupacaoCargo) {
        if (ocupacaoCargo == null) {
            return;
        }
        if (this.getCargos() == null) {
            this.setCargos(new ArrayList<OcupacaoCargoFuncionario>());
        }
        this.getCargos().add(ocupacaoCargo);
    }

    public void remove(OcupacaoCargoFuncionario ocupacaoCargo) {
        // Assumes the list exists: if no list was ever set or added to, getCargos() is null and
        // this throws NullPointerException. Otherwise it removes the first element equal to the
        // argument.
        this.getCargos().remove(ocupacaoCargo);
    }

    public boolean hasCargos() {
        // A null list and an empty list both count as having no entries.
        return CollectionUtils.isNotEmpty(this.getCargos());
    }

    public OcupacaoCargoFuncionario getUltimoCargo() {
        if (!this.hasCargos()) {
            return null;
        }
        // Returns the element at the last list position, not the latest by date: for entries [A,
        // B, C] it returns C, whatever their dates are.
        return this.getCargos().get(this.getCargos().size() - 1);
    }

    /**
     * Obtem o cargo do funcionario em determinada data considerando as ocupações de cargo do próprio funcionário.
     */
    public Cargo getCargoEm(LocalDate dt) {

        // se o funcionario tem ocupacoes de cargo, obtem o cargo a partir dela
        if (!this.hasCargos()) {
            return null;
        }

        // dt must not be null. The date becomes midnight in the default time zone, the same form
        // used for each interval start, so the containment test compares like with like.
        final DateTime dateTime = dt.toDateTime(new LocalTime(0, 0, 0, 0));

        for (int i = 0; i < this.getCargos().size(); i++) {
            OcupacaoCargoFuncionario ocupacao = this.getCargos().get(i);

            LocalDate dtInicial = ocupacao.getDtInicial();
            // Stops at the first occupation that starts after dt and returns null at once. In a
            // list sorted by start date, no later entry could match.
            if (dtInicial.isAfter(dt)) {
                return null;
            }

            LocalDate dtFinal = ocupacao.getDtFinal();
            // An open-ended occupation whose start is not after dt covers dt, so its Cargo is
            // returned without building an interval.
            if (dtFinal == null) {
                return ocupacao.getCargo();
            }

            // se estiver na ultima ocupacao, nao deve subtrair 1 dia na data final pois ela ainda sera valida
            boolean isUltimaOcupacao = this.getCargos().size() - 1 == i ? true : false;
            DateTime intervalStart = dtInicial.toDateTime(new LocalTime(0, 0, 0, 0));
            // Example: A runs from day 1 to day 10, and B starts on day 10 with no end. For dt =
            // day 10, A's interval ends at day 9 23:59:59.999 and misses day 10 at midnight, so
            // the loop moves on and returns B's Cargo. If A were the last entry, its interval
            // would reach day 10 23:59:59.999 and would include dt.
            DateTime intervalEnd = dtFinal.minusDays(isUltimaOcupacao ? 0 : 1).toDateTime(new LocalTime(23, 59, 59, 999));
            Interval interval = new Interval(intervalStart, intervalEnd);

            // A Joda Interval includes its start and excludes its end, so with an end of
            // 23:59:59.999 the midnight of the end day is still inside.
            if (interval.contains(dateTime)) {
                return ocupacao.getCargo();
            }
        }

        // nao existe ocupacao para o funcionario na data
        return null;
    }

    public List<Setor> getSetores() {
        return this.setores;
    }

    public void setSetores(List<Setor> setores) {
        Object oldValue = this.setores;
        this.setores = setores;
        this.changeSupport.firePropertyChange("setores", oldValue, setores);
    }

    public boolean hasSetores() {
        return CollectionUtils.isNotEmpty(this.getSetores());
    }

    public List<EscolaridadeFuncionario> getEscolaridades() {
        return this.escolaridades;
    }

    public void setEscolaridades(List<EscolaridadeFuncionario> escolaridades) {
        Object oldValue = this.escolaridades;
        this.escolaridades = escolaridades;
        this.changeSupport.firePropertyChange("escolaridades", oldValue, escolaridades);
    }

    /**
     * Uses the same lazy creation as add(OcupacaoCargoFuncionario): null is skipped, and the list
     * is created through the setter on first use.
     */
    public void add(EscolaridadeFuncionario escolaridadeFuncionario) {
        if (escolaridadeFuncionario == null) {
            return;
        }
        if (this.getEscolaridades() == null) {
            this.setEscolaridades(new ArrayList<EscolaridadeFuncionario>());
        }
        this.getEscolaridades().add(escolaridadeFuncionario);
    }

    public void remove(EscolaridadeFuncionario escolaridadeFuncionario) {
        // Needs an existing list, like the other remove methods. An unsaved record with a null id
        // is found only when the same reference is passed, because its equals returns false
        // otherwise.
        this.getEscolaridades().remove(escolaridadeFuncionario);
    }

    public boolean hasEscolaridades() {
        return CollectionUtils.isNotEmpty(this.getEscolaridades());
    }

    public List<CursoFuncionario> getCursos() {
        return this.cursos;
    }

    public void setCursos(List<CursoFuncionario> cursos) {
        Object oldValue = this.cursos;
        this.cursos = cursos;
        this.changeSupport.firePropertyChange("cursos", oldValue, cursos);
    }

    public void add(CursoFuncionario curso) {
        if (curso == null) {
            return;
        }
        if (this.getCursos() == null) {
            this.setCursos(new ArrayList<CursoFuncionario>());
        }
        this.getCursos().add(curso);
    }

    public void remove(CursoFuncionario curso) {
        // Throws NullPointerException when no cursos list exists. Matching follows
        // CursoFuncionario.equals, which compares ids.
        this.getCursos().remove(curso);
    }

    public boolean hasCursos() {
        return CollectionUtils.isNotEmpty(this.getCursos());
    }

    public Usuario getSuperiorImediato() {
        return this.superiorImediato;
    }

    public void setSuperiorImediato(Usuario superiorImediato) {
        Object oldValue = this.superiorImediato;
        this.superiorImediato = superiorImediato;
        this.changeSupport.firePropertyChange("superiorImediato", oldValue, superiorImediato);
    }

    public Date getDtAlteracao() {
        return this.dtAlteracao;
    }

    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return this.nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    public List<Area> getAreas() {
        return this.areas;
    }

    public void setAreas(List<Area> areas) {
        Object oldValue = this.areas;
        this.areas = areas;
        this.changeSupport.firePropertyChange("areas", oldValue, areas);
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // The boolean is boxed so it can be passed as the old value, and no event fires when the
        // flag is unchanged.
        Object oldValue = this.selected;
        this.selected = selected;
        this.changeSupport.firePropertyChange("selected", oldValue, selected);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash follows the id only: null gives 31, and id 7 gives 38. Objects that are equal
        // share an id, so they also share a hash.
        result = prime * result + ((this.getIdFuncionario() == null) ? 0 : this.getIdFuncionario().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof Funcionario)) {
            return false;
        }
        Funcionario castedObj = (Funcionario) o;
        // Equal only when both ids are set and match, so a Funcionario without an id equals
        // nothing but itself.
        if ((this.getIdFuncionario() != null) && (castedObj.getIdFuncionario() != null)) {
            return this.getIdFuncionario().equals(castedObj.getIdFuncionario());
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Joins the code and the name with " - ". A null field appears as the text null.
        return this.getCdFuncionario() + " - " + this.getNmFuncionario();
    }

    @Override
    public int compareTo(Funcionario o) {
        // Orders by name only, so both names must be non-null. Two Funcionario objects with
        // different ids but the same name compare as 0, while equals reports false.
        return this.getNmFuncionario().compareTo(o.getNmFuncionario());
    }

}
