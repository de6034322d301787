/*
 * JasperReports chart customizer that, once the chart is built, shows a value label at every point
 * of a category line chart, in 8-point plain SansSerif.
 */
package com.renlera.util.report.chart;

import java.awt.Font;

import net.sf.jasperreports.engine.JRChart;
import net.sf.jasperreports.engine.JRChartCustomizer;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;

public class TemperaturaChartCustomizer implements JRChartCustomizer {

    public void customize(JFreeChart chart, JRChart jasperChart) {
        // Both casts assume a category plot with a line-and-shape renderer; any other chart type
        // fails here with ClassCastException.
        CategoryPlot categoryPlot = (CategoryPlot) chart.getPlot();
        LineAndShapeRenderer renderer = (LineAndShapeRenderer) categoryPlot.getRenderer();
        
        // Mostra valores nas linhas.
        renderer.setBaseItemLabelsVisible(Boolean.TRUE);
        renderer.setBaseItemLabelFont(new Font("SansSerif", Font.PLAIN, 8));
        
        // Impede que coloque abreviaçoes nos valores como 20M 20K
        renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
        
        // Define offset para apresentar os valores
        renderer.setItemLabelAnchorOffset(-5);
    }

}
