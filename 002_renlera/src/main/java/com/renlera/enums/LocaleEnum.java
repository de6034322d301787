package com.renlera.enums;

import java.util.Locale;

/**
 * Locales suportados na aplicacao.
 * 
 */
public enum LocaleEnum implements RenleraEnum
{
    /**
     * Ingles - Reino Unido.
     */
    en_GB("en_GB", Locale.UK, "dd/MM/yyyy", "HH:mm"),

    /**
     * Ingles - Estados Unidos.
     */
    en_US("en_US", Locale.US, "MM/dd/yyyy", "HH:mm"),

    /**
     * Espanhol.
     */
    es_AR("es_AR", new Locale("es", "AR"), "dd/MM/yyyy", "HH:mm"),

    /**
     * Portugues - Brasil.
     */
    pt_BR("pt_BR", new Locale("pt", "BR"), "dd/MM/yyyy", "HH:mm");

    private String value;
    private Locale locale;
    private String datePattern;
    private String timePattern;

    /**
     * Inicializa o {@link LocaleEnum}.
     * 
     * @param value
     *            valor.
     * @param locale
     *            {@link Locale}.
     * @param datePattern
     *            padrao da data.
     * @param timePattern
     *            padrao da hora.
     */
    private LocaleEnum(String value, Locale locale, String datePattern, String timePattern)
    {
    	this.value = value;
        this.locale = locale;
        this.datePattern = datePattern;
        this.timePattern = timePattern;
    }

    @Override
    public String getValue()
    {
        return this.value;
    }

    /**
     * Retorna o {@link Locale} associado ao {@link LocaleEnum}.
     * 
     * @return {@link Locale}.
     */
    public Locale getLocale()
    {
        return this.locale;
    }

    /* (non-Javadoc)
     * @see Enum#toString()
     */
    public String toString()
    {
        // The display names are fixed and not translated. A new constant without a case here makes
        // toString return null.
        switch (this)
        {
            case pt_BR:
            {
                return "Portugues Brasileiro";
            }
            case es_AR:
            {
                return "Espanol";
            }
            case en_US:
            {
                return "US English";
            }
            case en_GB:
            {
                return "British English";
            }
        }

        return null;
    }

    /**
     * Retorna o {@link LocaleEnum} associado ao {@link Locale}.
     * 
     * @param locale
     *            {@link Locale}.
     * @return {@link LocaleEnum}.
     */
    public static LocaleEnum getFrom(Locale locale)
    {
        // Locale.equals compares language, country and variant. So new Locale("pt") does not match
        // pt_BR, and Locale.UK matches en_GB.
        for (LocaleEnum bcLocale : LocaleEnum.values())
        {
            if (bcLocale.getLocale().equals(locale))
            {
                return bcLocale;
            }
        }
        return null;
    }

    /**
     * Retorna o {@link LocaleEnum} associado ao valor.
     * 
     * @param value
     *            valor.
     * @return {@link LocaleEnum}.
     */
    public static LocaleEnum getFrom(String value)
    {
        // The match is exact and case-sensitive. "pt_BR" matches, but "pt-BR" or "pt_br" return
        // null.
        for (LocaleEnum bcLocale : LocaleEnum.values())
        {
            if (bcLocale.getValue().equals(value))
            {
                return bcLocale;
            }
        }
        return null;
    }

    /**
     * Retorna o padrao de data do {@link Locale}.
     * 
     * @return padrao de data.
     */
    public String getDatePattern()
    {
        return this.datePattern;
    }

    /**
     * Retorna o padrao de hora do {@link Locale}.
     * 
     * @return padrao de hora.
     */
    public String getTimePattern()
    {
        return this.timePattern;
    }

    /**
     * Retorna o padrao de data e hora do {@link Locale}.
     * 
     * @return padrao de data e hora.
     */
    public String getDateTimePattern()
    {
        // Joins the two patterns with a space. For en_US this gives "MM/dd/yyyy HH:mm".
        return this.getDatePattern() + " " + this.getTimePattern();
    }
}
