/*
 * JAXB registry that builds the four bound classes and wraps bare strings as global elements of
 * the sessoes-ativas.renlera.ws namespace. JAXB discovers it through the XmlRegistry annotation
 * when the package is used as a context. The five element names match the child fields of Example
 * and Sessao, so those values can also appear as standalone qualified elements.
 */
package ws.renlera.sessoesAtivas.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * One qualified name per global string element, built once and shared by the create methods
     * below.
     */
    private final static QName _DtHrCriacao_QNAME = new QName("sessoes-ativas.renlera.ws", "dtHrCriacao");
    private final static QName _IdSessao_QNAME = new QName("sessoes-ativas.renlera.ws", "idSessao");
    private final static QName _Ip_QNAME = new QName("sessoes-ativas.renlera.ws", "ip");
    private final static QName _DtHrUltimaIteracao_QNAME = new QName("sessoes-ativas.renlera.ws", "dtHrUltimaIteracao");
    private final static QName _NmUltimaIteracao_QNAME = new QName("sessoes-ativas.renlera.ws", "nmUltimaIteracao");

    /**
     * JAXB needs a public no-argument constructor to instantiate the registry.
     */
    public ObjectFactory() {
    }

    /**
     * Each factory method returns a fresh empty instance; the response's list is still created
     * lazily on first use.
     */
    public ClientDataResponse createClientDataResponse() {
        return new ClientDataResponse();
    }

    public Sessao createSessao() {
        return new Sessao();
    }

    public Example createExample() {
        return new Example();
    }

    public ClientDataRequest createClientDataRequest() {
        return new ClientDataRequest();
    }

    @XmlElementDecl(namespace = "sessoes-ativas.renlera.ws", name = "dtHrCriacao")
    public JAXBElement<String> createDtHrCriacao(String value) {
        // A null scope declares a global element; the wrapper pairs the fixed name with the given
        // value, which may be null.
        return new JAXBElement<String>(_DtHrCriacao_QNAME, String.class, null, value);
        }

    @XmlElementDecl(namespace = "sessoes-ativas.renlera.ws", name = "idSessao")
    public JAXBElement<String> createIdSessao(String value) {
        return new JAXBElement<String>(_IdSessao_QNAME, String.class, null, value);
        }

    @XmlElementDecl(namespace = "sessoes-ativas.renlera.ws", name = "ip")
    public JAXBElement<String> createIp(String value) {
        // Same pattern as the other wrappers, differing only in element name.
        return new JAXBElement<String>(_Ip_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "sessoes-ativas.renlera.ws", name = "dtHrUltimaIteracao")
    public JAXBElement<String> createDtHrUltimaIteracao(String value) {
        return new JAXBElement<String>(_DtHrUltimaIteracao_QNAME, String.class, null, value);
        }

    @XmlElementDecl(namespace = "sessoes-ativas.renlera.ws", name = "nmUltimaIteracao")
    public JAXBElement<String> createNmUltimaIteracao(String value) {
        return new JAXBElement<String>(_NmUltimaIteracao_QNAME, String.class, null, value);
    }

}
