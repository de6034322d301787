package ws.renlera.temperatura.types;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/** 
 * This object contains factory methods for each Java content interface and Java 
 * element interface in the ws.renlera.temperatura.types package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the 

 * Java representation for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces and classes representing 
 * the binding of schema type definitions, element declarations and model 
 * groups.  Factory methods for each of these are provided in this class. 

 * 
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Qualified name of the origem element
	 */
	private final static QName _Origem_QNAME = new QName("temperatura.renlera.ws", "origem");
	/**
	 * Qualified name of the temperatura element
	 */
	private final static QName _Temperatura_QNAME = new QName("temperatura.renlera.ws", "temperatura");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ws.renlera.temperatura.types
	 * 
	 */
	public ObjectFactory()
	{
		super();
	}

	/**
	 * Create an instance of {@link TemperaturaRequest }
	 * 
	 */
	public TemperaturaRequest createTemperaturaRequest()
	{
		return new TemperaturaRequest();
	}

	/**
	 * Create an instance of {@link TemperaturaResponse }
	 * 
	 */
	public TemperaturaResponse createTemperaturaResponse()
	{
		return new TemperaturaResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 * @param value the property value
	 * @return the instance
	 */
	@XmlElementDecl(namespace = "temperatura.renlera.ws", name = "origem")
	public JAXBElement<String> createOrigem(String value)
	{
		// A null scope makes origem a global element, which is what the schema's element ref in
		// TemperaturaRequest needs. The QName namespace must stay equal to the one in package-info
		// and @PayloadRoot.
		return new JAXBElement<String>(_Origem_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
	 * 
	 * @param value the property value
	 * @return the instance
	 */
	@XmlElementDecl(namespace = "temperatura.renlera.ws", name = "temperatura")
	public JAXBElement<BigDecimal> createTemperatura(BigDecimal value)
	{
		// This is also a global element. Because the value is a BigDecimal, it is marshalled as a
		// decimal with its digits and scale kept, not rounded like a double.
		return new JAXBElement<BigDecimal>(_Temperatura_QNAME, BigDecimal.class, null, value);
	}

}
