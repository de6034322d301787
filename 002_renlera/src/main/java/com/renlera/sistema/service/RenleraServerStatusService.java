/*
 * Reports JVM memory use in megabytes. getServerStatus fills a new status object with
 * permanent-generation figures and heap figures. The first come from the first memory pool whose
 * name contains "Perm Gen", and the heap ones from Runtime. When no such pool exists, as on JVMs
 * without a permanent generation, the perm gen fields stay zero.
 */
package com.renlera.sistema.service;

import com.renlera.sistema.domain.RenleraServerStatus;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;

import org.springframework.stereotype.Service;

@Service
public class RenleraServerStatusService {

    /**
     * Bytes per megabyte. Integer division truncates, so 1,572,864 bytes reports as 1.
     */
    private static final int MB = 1024 * 1024;

    public RenleraServerStatus getServerStatus() {
        RenleraServerStatus result = new RenleraServerStatus();

        // atualizando PERMGEN
        updatePermGenStatus(result);

        // atualizando HEAP
        updateHeapStatus(result);

        return result;
    }

    private void updatePermGenStatus(RenleraServerStatus result) {
        MemoryPoolMXBean permGemInfo = getPermGemInfo();

        Long permGenUsedMemory = 0l;
        Long permGenTotalAvailableMemory = 0l;

        Double permGenPercentual = 0d;

        if (permGemInfo != null) {
            permGenUsedMemory = permGemInfo.getUsage().getUsed() / MB;
            permGenTotalAvailableMemory = permGemInfo.getUsage().getMax() / MB;
            // Divides in double after both values were truncated to whole megabytes, e.g. 64 of
            // 256 gives 25.0.
            permGenPercentual = permGenUsedMemory.doubleValue() / permGenTotalAvailableMemory * 100;
        }

        result.setPermGenUsedMemory(permGenUsedMemory);
        result.setPermGenTotalAvailableMemory(permGenTotalAvailableMemory);
        result.setPermGenPercentual(permGenPercentual);

    }

    private MemoryPoolMXBean getPermGemInfo() {
        for (MemoryPoolMXBean item : ManagementFactory.getMemoryPoolMXBeans()) {
            if (item.getName().contains("Perm Gen")) {
                return item;
            }
        }

        return null;
    }

    private void updateHeapStatus(RenleraServerStatus result) {
        Runtime runtime = Runtime.getRuntime();

        // Used heap is the memory the JVM has reserved minus what is free within it. It is
        // compared against maxMemory, the most the heap may grow to.
        Long heapUsedMemory = (runtime.totalMemory() - runtime.freeMemory()) / MB;
        Long heapMaximumAvailableMemory = runtime.maxMemory() / MB;

        Double heapPercentual = heapUsedMemory.doubleValue() / heapMaximumAvailableMemory * 100;

        result.setHeapMaximumAvailableMemory(heapMaximumAvailableMemory);
        result.setHeapUsedMemory(heapUsedMemory);
        result.setHeapPercentual(heapPercentual);
    }

}
