/**
 * Qualifies all elements of these JAXB types with the temperatura.renlera.ws namespace.
 */
@XmlSchema(namespace = "temperatura.renlera.ws", elementFormDefault = XmlNsForm.QUALIFIED)
package ws.renlera.temperatura.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
