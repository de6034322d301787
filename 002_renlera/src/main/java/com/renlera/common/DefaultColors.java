/*
 * Holds shared colour constants for the UI, a round-robin palette, and a mapping from a
 * performance value to background and foreground colours using thresholds from BCConstants.
 * getNextColor walks COR_ARRAY through one static index shared by all callers and wraps to the
 * start after the last entry; setCorIdx moves that index directly. main opens a small window that
 * shows each palette colour as a square.
 */
package com.renlera.common;

import com.renlera.util.BCConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

public class DefaultColors {

    public static final Color RED = new Color(178, 34, 34);
    public static final Color LIGHT_RED = new Color(255, 160, 122);

    public static final Color YELLOW = new Color(255, 225, 15);

    public static final Color GREEN = new Color(153, 204, 50);
    public static final Color DARK_GREEN = new Color(0x0, 0x80, 0x0);

    public static final Color LIGHT_GRAY = new Color(238, 233, 233);
    public static final Color DARK_GRAY = new Color(229, 222, 238);

    public static final Color LIGHT_BLUE = new Color(30, 144, 255);
    public static final Color BLUE = new Color(70, 130, 180);

    /**
     * The alpha is out of 255, so 100 is about 39% opaque and 200 about 78%.
     */
    public static final Color COR_ATALHO = new Color(255, 255, 255, 100); // alpha = 100
    public static final Color COR_ATALHO_SELECIONADO = new Color(205, 255, 255, 200); // alpha = 200

    public static final Color[] COR_ARRAY = {new Color(173, 255, 47), // green yellow
            new Color(240, 128, 128), // light coral
            new Color(152, 251, 152), // pale green
            new Color(216, 191, 216), // thistle
            new Color(240, 230, 140), // khaki
            new Color(255, 127, 80), // coral
            new Color(175, 238, 238), // pale turquoise
            new Color(255, 160, 122), // light salmon
            new Color(0, 250, 154), // medium spring green
            new Color(102, 205, 170), // medium aquamarine
            new Color(220, 220, 255),
            new Color(103, 206, 255),
            new Color(238, 130, 238), // violet
            new Color(248, 242, 180)};

    /**
     * Index of the next palette colour to hand out, shared across the whole process; getNextColor
     * advances it after each read.
     */
    private static int corIdx = 0;

    public static void setCorIdx(int corIdx) {
        DefaultColors.corIdx = corIdx;
    }

    /**
     * An index out of range (past the end, or negative after setCorIdx) throws, which resets it to
     * 0 and returns the first colour. The finally block then increments the index. Example: with
     * 14 entries, index 14 returns COR_ARRAY[0] and leaves the index at 1.
     */
    public synchronized static Color getNextColor() {
        try {
            return COR_ARRAY[corIdx];
        } catch (Exception e) {
            // fora do array: recomeça do início
            corIdx = 0;
            return COR_ARRAY[corIdx];
        } finally {
            corIdx++;
        }
    }

    public static Color getBackgroundFromDesempenho(Double desempenho) {
        // Null, zero or negative values get plain white and skip the thresholds.
        if (desempenho == null || desempenho <= 0) {
            return Color.WHITE;
        }

        // Thresholds are tested from highest to lowest, each with a strict greater-than against
        // the constant's intValue, so a value equal to a limit falls into the band below. The
        // bands come out in order only if LIMITE_SUPERIOR > MAXIMO > MEDIO > LIMITE_INFERIOR.
        if (desempenho > BCConstants.LIMITE_SUPERIOR.intValue()) {
            return DARK_GREEN;
        }

        if (desempenho > BCConstants.MAXIMO.intValue()) {
            return GREEN;
        }

        if (desempenho > BCConstants.MEDIO.intValue()) {
            return YELLOW;
        }

        if (desempenho > BCConstants.LIMITE_INFERIOR.intValue()) {
            return LIGHT_RED;
        }

        return RED;
    }

    public static Color getForegroundFromDesempenho(Double desempenho) {
        // Pairs with the background: white text on the two dark bands, RED at or below
        // LIMITE_INFERIOR and DARK_GREEN above LIMITE_SUPERIOR. Everything else gets black,
        // including null or non-positive values.
        if (desempenho == null || desempenho <= 0) {
            return Color.BLACK;
        }

        if (desempenho <= BCConstants.LIMITE_INFERIOR.intValue()) {
            return Color.WHITE;
        }

        if (desempenho > BCConstants.LIMITE_SUPERIOR.intValue()) {
            return Color.WHITE;
        }

        return Color.BLACK;
    }

    /**
     * Preview entry point; no other method here calls it.
     */
    public static void main(String[] args) {
        new TestFrame().setVisible(true);
    }

    private static class TestFrame extends JFrame {

        public TestFrame() {
            setSize(new Dimension(300, 300));
            setLocationRelativeTo(null);
            setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            setLayout(new FlowLayout(FlowLayout.LEFT));

            // Adds one bordered 50x50 square per palette entry, flowing left to right and wrapping
            // inside the 300x300 frame. setOpaque is needed because Swing does not paint a JLabel
            // background otherwise.
            for (Color color : COR_ARRAY) {
                JLabel lbl = new JLabel();
                lbl.setBackground(color);
                lbl.setOpaque(true);
                lbl.setPreferredSize(new Dimension(50, 50));
                lbl.setBorder(new LineBorder(Color.BLACK));

                add(lbl);
            }
        }
    }
}
