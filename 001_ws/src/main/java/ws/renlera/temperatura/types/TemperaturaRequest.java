package ws.renlera.temperatura.types;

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
 *         <element ref="{temperatura.renlera.ws}origem"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 

 * 
 *             The structure describing the request for the latest temperature of an origin
 *         
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "origem" })
@XmlRootElement(name = "temperaturaRequest")
public class TemperaturaRequest
{

	/**
	 * the Origem
	 * 
	 */
	@XmlElement(required = true)
	protected String origem;

	/**
	 * Gets the value of the origem property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOrigem()
	{

		// This can be null if the element was missing. JAXB does not enforce required=true when
		// unmarshalling unless schema validation is turned on.
		return this.origem;
	}

	/**
	 * Sets the value of the origem property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOrigem(String value)
	{

		// A null value is marshalled by leaving the element out, whatever required says.
		this.origem = value;
	}

}
