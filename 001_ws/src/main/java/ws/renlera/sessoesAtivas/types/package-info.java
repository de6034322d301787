/**
 * Places all elements of this package, including nested children, in that namespace.
 */
@XmlSchema(namespace = "sessoes-ativas.renlera.ws", elementFormDefault = XmlNsForm.QUALIFIED)
package ws.renlera.sessoesAtivas.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
