/*
 * Groups a sector's operation needs by programming code, keeping first-seen order in a
 * LinkedHashMap that is built on the first add. The sector code and colour are copied from the
 * SetorProducao at construction, sorting uses that code, and getCor turns the stored RGB string
 * into a partly transparent Color.
 */
package com.renlera.pcp.domain;

import com.renlera.common.ColorUtils;

import java.awt.Color;
import java.io.Serializable;
import java.util.LinkedHashMap;

public class NecessidadeProgramacaoSetor implements Serializable, Comparable<NecessidadeProgramacaoSetor> {

    private final SetorProducao setorProducao;
    /**
     * Filled from getCdSetor rather than a name field, so compareTo orders sectors by their code.
     */
    private final String nmSetor;
    private final String corRGB;
    private LinkedHashMap<String,NecessidadeProgramacao> programacoes;
	
    public NecessidadeProgramacaoSetor(SetorProducao setorProducao) {
		this.setorProducao = setorProducao;
		this.nmSetor = setorProducao.getCdSetor();
		this.corRGB = setorProducao.getCorRGB();
	}
	
	public SetorProducao getSetorProducao() {
		return setorProducao;
	}


	public String getNmSetor() {
		return nmSetor;
	}


	public LinkedHashMap<String, NecessidadeProgramacao> getProgramacoes() {
		return programacoes;
	}


	public void setProgramacoes(
			LinkedHashMap<String, NecessidadeProgramacao> programacoes) {
		this.programacoes = programacoes;
	}
	
	public void add(NecessidadeProgramacaoOperacao ope){
		if(getProgramacoes() == null){
			setProgramacoes(new LinkedHashMap<String,NecessidadeProgramacao>());
		}
		// Operations that share a programming code share one NecessidadeProgramacao, created from
		// the first such operation's Programacao.
		String cdProgramacao = ope.getOperacaoProgramacao().getProgramacao().getCdProgramacao();
		NecessidadeProgramacao programacao = getProgramacoes().get(cdProgramacao);
		if(programacao == null){
			programacao = new NecessidadeProgramacao(ope.getOperacaoProgramacao().getProgramacao());
			programacoes.put(cdProgramacao, programacao );
		}
		programacao.add(ope);
	}

	@Override
	public int compareTo(NecessidadeProgramacaoSetor o) {
		return getNmSetor().compareTo(o.getNmSetor());
	}

	/**
	 * An alpha of 200 out of 255 makes the colour slightly see-through, and ColorUtils.toRGB must
	 * return at least three values.
	 */
	public Color getCor(){
		int[] rgb = ColorUtils.toRGB(corRGB);
		return new Color(rgb[0], rgb[1], rgb[2],200);
	}
	
}
