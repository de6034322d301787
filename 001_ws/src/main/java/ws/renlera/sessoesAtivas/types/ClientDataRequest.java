/*
 * JAXB binding for the clientDataRequest root element, which carries one required example child;
 * FIELD access binds the field directly rather than through the accessors.
 */
package ws.renlera.sessoesAtivas.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"example"})
@XmlRootElement(name = "clientDataRequest")
public class ClientDataRequest {

    @XmlElement(required = true)
    protected Example example;

    public Example getExample() {
        return example;
    }

    public void setExample(Example value) {
        this.example = value;
    }

}
