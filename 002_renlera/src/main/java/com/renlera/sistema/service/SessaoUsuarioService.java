/*
 * Keeps an in-memory registry of user sessions keyed by session id; createSessao uses the user's
 * name as the id, so a user's new session replaces the previous entry. createSessao builds a
 * session from the current HTTP request and records a Login. Later calls look sessions up,
 * reactivate them or mark them inactive. getSessoes splits the registry into sorted active and
 * inactive lists.
 */
package com.renlera.sistema.service;

import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Empresa;
import com.renlera.sistema.domain.Login;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.SessaoUsuarioDTO;
import com.renlera.sistema.domain.Usuario;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
public class SessaoUsuarioService {

    /**
     * Entries are added but never removed; an ended session stays here with INATIVO status.
     */
    private Map<String, SessaoUsuario> sessoes = new HashMap<String, SessaoUsuario>();

    @Resource
    protected UsuarioService usuarioService;

    @Resource
    private LoginService loginService;

    /**
     * Reloads the user by id, so the session holds the stored Usuario rather than the caller's
     * copy, and takes the IP from the current servlet request. Creation and last-interaction times
     * start equal, and the session is registered before its Login is saved.
     */
    public synchronized SessaoUsuario createSessao(Usuario usuario, Empresa empresa, Locale locale, String javaVersion, String operationalSystem) {
        ServletRequestAttributes requestAttributes =
                (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = requestAttributes.getRequest();
        usuario = usuarioService.get(usuario.getIdUsuario());
        SessaoUsuario sessao = new SessaoUsuario();
        sessao.setUsuario(usuario);
        sessao.setEmpresa(empresa);
        sessao.setLocale(locale);
        // Session id equals the user name, so a second login by the same user overwrites the map
        // entry of the first.
        sessao.setIdSessao(usuario.getNmUsuario());
        sessao.setIp(request.getRemoteAddr());
        sessao.setJavaVersion(javaVersion);
        sessao.setOs(operationalSystem);
        sessao.setDtHrCriacao(new LocalDateTime());
        sessao.setDtHrUltimaIteracao(sessao.getDtHrCriacao());
        sessao.setDmSituacao(AtivoInativo.ATIVO);
        sessoes.put(sessao.getIdSessao(), sessao);
        Login login = new Login(sessao);
        loginService.save(login);
        return sessao;
    }

    /**
     * Only marks the session INATIVO; the entry stays in the map and getSessao(SessaoUsuario) can
     * reactivate it. The id must already be registered.
     */
    public void finalizarSessao(String idSessao) {
        getSessao(idSessao).setDmSituacao(AtivoInativo.INATIVO);
    }

    public SessaoUsuario getSessao(String id) {
        return sessoes.get(id);
    }

    /**
     * Resolves a client-side copy to the registered session. An unknown id registers the given
     * object itself, and an inactive session is switched back to ATIVO, so any call carrying a
     * session reactivates it.
     */
    public SessaoUsuario getSessao(SessaoUsuario sessaoUsuario) {
        if (sessaoUsuario == null) {
            return null;
        }
        SessaoUsuario result = getSessao(sessaoUsuario.getIdSessao());
        if (result == null) {
            result = sessaoUsuario;
            sessoes.put(result.getIdSessao(), result);
        }
        if (!result.isAtiva()) {
            result.setDmSituacao(AtivoInativo.ATIVO);
        }
        return result;
    }

    /**
     * Looking up by user name works because session ids are user names; inactive sessions are
     * treated as absent.
     */
    public SessaoUsuario getSessaoAtivaFromUsuario(String nmUsuario) {
        SessaoUsuario sessao = sessoes.get(nmUsuario);
        return (sessao != null && sessao.isAtiva()) ? sessao : null;
    }

    public SessaoUsuarioDTO getSessoes() {
        SessaoUsuarioDTO result = new SessaoUsuarioDTO();
        synchronized (sessoes) {
            for (SessaoUsuario sessao : sessoes.values()) {
                if (sessao.isAtiva()) {
                    result.addSessaoAtiva(sessao);
                } else {
                    result.addSessaoInativa(sessao);
                }
            }
        }
        // Sorting uses SessaoUsuario's natural order and runs after the map lock is released, on
        // the lists returned by the DTO.
        Collections.sort(result.getSessoesAtivas());
        Collections.sort(result.getSessoesInativas());
        return result;
    }

    public List<SessaoUsuario> getSessoesAtivas() {
        return getSessoes().getSessoesAtivas();
    }
}
