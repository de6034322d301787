/*
 * Reads and writes cell values on a POI Workbook with lenient typing. getCellValue resolves
 * formulas and returns a Boolean, Double or String, and the typed getters build on it. For missing
 * rows, missing cells or values that cannot be converted, the getters return null instead of
 * throwing. The formula evaluator is created once per wrapper and reused.
 */
package com.renlera.components.wrappers;

import com.renlera.util.BCDateUtils;

import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class ExcelWrapper {

	private Workbook workbook;
	private FormulaEvaluator formulaEvaluator;
	
	public ExcelWrapper(Workbook workbook) {
		this.workbook = workbook;
	}
	
	public Sheet getSheetAt(int sheetIndex) {
		return workbook.getSheetAt(sheetIndex);
	}
	
	public Sheet createSheet(){
		return workbook.createSheet();
	}
	
	public int getRowsCountAt(int sheetIndex) {
		// POI's getLastRowNum is the zero-based index of the last row, so a sheet with rows 0 to 9
		// reports 9.
		return workbook.getSheetAt(sheetIndex).getLastRowNum();
	}
	
	public Integer getInteger(Row row, int column) {
		try {
			// A null from getDouble throws inside the try and becomes null. Fractions are cut off,
			// so 7.9 gives 7.
			return getDouble(row, column).intValue();
		}catch(Exception e) {
			return null;
		}
	}

	public Long getLong(Row row, int column) {
		try {
			return getDouble(row, column).longValue();
		}catch(Exception e) {
			return null;
		}
	}
	
	public Double getDouble(Row row, int column) {
		try {
			Object cellValue = getCellValue(row, column);
			if(cellValue instanceof Double) {
				return (Double)cellValue;
			}
			if(!(cellValue instanceof String)) {
				return null;
			}
			// Text is parsed, so "12.5" gives 12.5. Booleans give null, and text that does not
			// parse is caught and also gives null.
			return new Double((String)cellValue);
		}catch(Exception e) {
			return null;
		}
	}
	
	public String getString(Row row, int column) {
		try {
			Object cellValue = getCellValue(row, column);
			if(cellValue instanceof Double) {
				// Numbers lose their fraction, so 3.0 reads as "3" and 12.7 as "12".
				cellValue = new Long(((Double)cellValue).longValue());
			}
			return cellValue.toString();
		}catch(Exception e) {
			return null;
		}
	}
	
	public LocalDate getLocalDate(Row row, int column) {
		try {
			Cell cell = row.getCell(column);
			Date date = cell.getDateCellValue();
			return BCDateUtils.convertToLocalDate(date);
		}catch(Exception e) {
			return null;
		}
	}
	
	public LocalTime getLocalTime(Row row, int column) {
		try {
			Cell cell = row.getCell(column);
			// A cell whose type code is 0 is read as a date value. Any other cell goes through
			// getString and is parsed as time text.
			if(0 == cell.getCellType()) {
				Date date = cell.getDateCellValue();
				return BCDateUtils.convertToLocalTime(date);
			} else {
				String hora = getString(row, column);
				return BCDateUtils.convertToLocalTime(hora);
			}
		}catch(Exception e) {
			return null;
		}
	}
	
	public Object getCellValue(Row row, int column) {
		try {
			Cell cell = row.getCell(column);
			int cellType = cell.getCellType();
			if(Cell.CELL_TYPE_FORMULA == cellType) {
				// evaluateFormulaCell returns the type of the result and keeps the formula in the
				// cell, so the getters below read the evaluated value.
				cellType = getFormulaEvaluator().evaluateFormulaCell(cell);
			}
			switch (cellType) {
				case Cell.CELL_TYPE_BOOLEAN:
					return cell.getBooleanCellValue();
				case Cell.CELL_TYPE_NUMERIC:
					return cell.getNumericCellValue();
				case Cell.CELL_TYPE_STRING:
					return cell.getStringCellValue();
			}
			// Blank and error cells give null, just like a missing cell.
			return null;
		}catch(Exception e) {
			return null;
		}
	}
	
	public void setValue(Row row, int column, Object object) {
		// The cell is fetched or created before the null check, so a null value still leaves an
		// empty cell in place. Values other than Number, String or Date are ignored, and numbers
		// are stored as double.
		Cell cell = getCell(row, column);
		if(object == null) {
			return;
		}
		if(object instanceof Number) {
			cell.setCellValue(((Number)object).doubleValue());
		}
		if(object instanceof String) {
			cell.setCellValue((String)object);
		}
		if(object instanceof Date) {
			cell.setCellValue((Date)object);
		}
	}

	public Cell getCell(Row row, int column) {
		Cell cell = row.getCell(column);
		if(cell == null) {
			cell = row.createCell(column);
		}
		return cell;
	}
	
	public FormulaEvaluator getFormulaEvaluator() {
		if(this.formulaEvaluator == null) {
			// Created lazily on the first formula and cached for the wrapper's lifetime.
			formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
		}
		return formulaEvaluator;
	}
	
}
