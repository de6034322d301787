/*
 * JAXB binding for one sessao entry in the response, with five required string children in a fixed
 * order. It mirrors Example field for field; the endpoint currently fills only idSessao.
 */
package ws.renlera.sessoesAtivas.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"idSessao", "ip", "nmUltimaIteracao", "dtHrUltimaIteracao", "dtHrCriacao"})
@XmlRootElement(name = "sessao")
public class Sessao {

    // Fields are bound directly because of FIELD access; a null value is left out of the
    // marshalled XML.
    @XmlElement(required = true)
    protected String idSessao;
    @XmlElement(required = true)
    protected String ip;
    // nmUltimaIteracao and the two date-time fields are kept as unvalidated strings.
    @XmlElement(required = true)
    protected String nmUltimaIteracao;
    @XmlElement(required = true)
    protected String dtHrUltimaIteracao;
    @XmlElement(required = true)
    protected String dtHrCriacao;

    public String getIdSessao() {
        return idSessao;
    }

    public void setIdSessao(String value) {
        this.idSessao = value;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String value) {
        this.ip = value;
    }

    public String getNmUltimaIteracao() {
        return nmUltimaIteracao;
    }

    public void setNmUltimaIteracao(String value) {
        this.nmUltimaIteracao = value;
    }

    public String getDtHrUltimaIteracao() {
        return dtHrUltimaIteracao;
    }

    public void setDtHrUltimaIteracao(String value) {
        this.dtHrUltimaIteracao = value;
    }

    public String getDtHrCriacao() {
        return dtHrCriacao;
    }

    public void setDtHrCriacao(String value) {
        this.dtHrCriacao = value;
    }

}
