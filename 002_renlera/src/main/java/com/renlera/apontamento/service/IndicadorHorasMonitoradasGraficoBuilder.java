/*
 * Renders the indicator rows as a 500x400 pie chart image with one slice per monitored-hour type,
 * sized by its hours. build uses all rows and buildPorSetor uses only one sector's rows. Both fill
 * a dataset and pass it to the same chart setup.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.IndicadorHorasMonitoradasView;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;

public class IndicadorHorasMonitoradasGraficoBuilder implements Serializable{

	private List<IndicadorHorasMonitoradasView> reportList;
	
	public IndicadorHorasMonitoradasGraficoBuilder(List<IndicadorHorasMonitoradasView> reportList){
		this.reportList = reportList;
	}
	
	public Image build(){
		DefaultPieDataset pieDataSet = new DefaultPieDataset();
		for (IndicadorHorasMonitoradasView indicadorHorasMonitoradasView : reportList) {
			// DefaultPieDataset.setValue replaces the value of an existing key, so when several
			// rows share an hour type only the last row's hours are charted, not their sum.
			pieDataSet.setValue(indicadorHorasMonitoradasView.getTipoHoraMonitorada(), indicadorHorasMonitoradasView.getHoras());
		}
		
		return this.criaJFreeChart(pieDataSet);
	}
	
	public Image buildPorSetor(String cdSetor){
		DefaultPieDataset pieDataSet = new DefaultPieDataset();
		for (IndicadorHorasMonitoradasView indicadorHorasMonitoradasView : reportList) {
			// equals is called on cdSetor, so a null argument throws, while rows whose sector is
			// null are skipped.
			if(cdSetor.equals(indicadorHorasMonitoradasView.getCdSetor()))
				pieDataSet.setValue(indicadorHorasMonitoradasView.getTipoHoraMonitorada(), indicadorHorasMonitoradasView.getHoras());
		}
		
		return this.criaJFreeChart(pieDataSet);
	}

	private Image criaJFreeChart(DefaultPieDataset pieDataSet) {
		
		// The arguments give no title, a legend, no tooltips and URLs enabled.
		JFreeChart chart = ChartFactory.createPieChart(null, pieDataSet, true, false, true);
		chart.setBorderVisible(false);
					
		PiePlot plot = (PiePlot) chart.getPlot();
		// {0} is the slice key and {2} its percentage of the dataset total, so each label shows
		// the hour type followed by its share in parentheses.
		plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{0} ({2})"));
		plot.setBackgroundPaint(Color.WHITE);		
		plot.setLabelFont(plot.getLabelFont().deriveFont(9f));
		plot.setOutlinePaint(Color.WHITE);
		
		BufferedImage bufferedImage = chart.createBufferedImage(500, 400);
		return bufferedImage;
	}
	
}
