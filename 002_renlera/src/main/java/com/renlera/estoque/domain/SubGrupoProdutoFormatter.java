/*
 * Turns a group code and a numeric subgroup code into a "group-NN" string and splits such strings
 * back apart. Each method catches any exception and returns null instead, so callers must handle
 * null rather than errors.
 */
package com.renlera.estoque.domain;

public class SubGrupoProdutoFormatter {

    public static String format(String cdGrupoProduto,Integer cdSubGrupoProduto){
        String str = null;
        try {
            // %02d pads to two digits but never cuts: ("12", 3) gives "12-03", while ("12", 123)
            // gives "12-123".
            str = String.format("%s-%02d",cdGrupoProduto,cdSubGrupoProduto);
        } catch (Exception e) {

            str=null;
        }
        return str;
    }

    public static String format(SubGrupoProduto subGrupoProduto) {
        String str = null;
        
        try {
            // A null subgroup or a null group throws inside the try and ends as null.
            str = format(subGrupoProduto.getGrupoProduto().getCdGrupoProduto(),subGrupoProduto.getCdSubGrupoProduto());
        } catch (Exception e) {
            str =null;
        }
        
        return str;
    }
    
    public static String extractCdGrupoProdutoFromCdSubGrupoProdutoFormatted(SubGrupoProduto subGrupoProduto) {
        String str = null;
        
        try {
           // Reads the stored formatted value rather than rebuilding it, so the result reflects
           // the last refresh.
           str = extractCdGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupoProduto.getCdSubGrupoProdutoFormatted()); 
        } catch (Exception e) {
            str = null;
        }
        
        return str;
    }
    
    public static String extractCdGrupoProdutoFromCdSubGrupoProdutoFormatted(String cdSubGrupoProdutoFormatted) {
        String str = null;
        
        try {
            String[] split = cdSubGrupoProdutoFormatted.split("-");
            // Needs exactly one dash: "12-03" yields "12", while "A-B-03" or "12" yields null.
            // split drops trailing empty parts, so "12-" counts as one part and also gives null.
            if(split.length != 2){
                return null;
            }
            str = split[0]; 
        } catch (Exception e) {
            str = null;
        }

        return str;
    }

    
    public static Integer extractCdSubGrupoProdutoFromCdSubGrupoProdutoFormatted(SubGrupoProduto subGrupoProduto) {
        Integer i = null;
        
        try {
           i = extractCdSubGrupoProdutoFromCdSubGrupoProdutoFormatted(subGrupoProduto.getCdSubGrupoProdutoFormatted()); 
        } catch (Exception e) {
            i = null;
        }
        
        return i;
    }
    
    public static Integer extractCdSubGrupoProdutoFromCdSubGrupoProdutoFormatted(String cdSubGrupoProdutoFormatted) {
        Integer i = null;
        
        try {
            String[] split = cdSubGrupoProdutoFormatted.split("-");
            
            // A string with no dash is parsed whole as the code, so "7" gives 7.
            if(split.length == 1){
                return new Integer(split[0]);
            }
            
            // With three or more parts the second one is parsed, so "A-B-03" fails on "B" and
            // returns null; a non-numeric part also ends as null.
            i = new Integer(split[1]); 

        } catch (Exception e) {
            i=null;
        }
        
        return i;
    }
    
    
}
