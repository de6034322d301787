package ws.renlera.temperatura.types;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{temperatura.renlera.ws}temperatura"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 

 * 
 *             The structure describing the temperature request response
 *         
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "temperatura" })
@XmlRootElement(name = "temperaturaResponse")
public class TemperaturaResponse
{

	/**
	 * the Temperatura
	 * 
	 */
	@XmlElement(required = true)
	protected BigDecimal temperatura;

	/**
	 * Gets the value of the temperatura property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getTemperatura()
	{

		// This is null until set. The endpoint always sets it before returning.
		return this.temperatura;
	}

	/**
	 * Sets the value of the temperatura property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setTemperatura(BigDecimal value)
	{

		// A null value makes the response omit the temperatura element, even though the schema
		// marks it as required.
		this.temperatura = value;
	}

}
