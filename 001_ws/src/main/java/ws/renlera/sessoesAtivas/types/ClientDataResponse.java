/*
 * JAXB binding for the clientDataResponse root element, a repeated list of sessao entries filled
 * by the endpoint.
 */
package ws.renlera.sessoesAtivas.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sessao"})
@XmlRootElement(name = "clientDataResponse")
public class ClientDataResponse {

    @XmlElement(required = true)
    protected List<Sessao> sessao;

    // The list is created lazily on first access and returned live; with no setter, callers add
    // entries through this list.
    public List<Sessao> getSessao() {
        if (sessao == null) {
            sessao = new ArrayList<Sessao>();
        }
        return this.sessao;
    }

}
