/*
 * Reads the last lines of a log file. The DTO supplies the path and the line count, and the tail
 * comes from a BCFileUtils obtained through a public getter that returns a new instance each call.
 */
package com.renlera.sistema.service;

import com.renlera.sistema.domain.LogSistemaDTO;
import com.renlera.util.BCFileUtils;

import java.io.File;

import org.springframework.stereotype.Service;

@Service
public class LogSistemaService {

    public String loadLogContent(LogSistemaDTO dto) {
        File file = new File(dto.getUrlLog());

        return getBCFileUtils().getTailFileContentAsString(file, dto.getQuantidadeLinhas());
    }

    public BCFileUtils getBCFileUtils() {
        return new BCFileUtils();
    }

}
