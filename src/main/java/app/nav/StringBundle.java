package app.nav;

/**
 * Plain holder of three public strings, each null until assigned.
 */
public class StringBundle
{
    public String first, second, third;
}
