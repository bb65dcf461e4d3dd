package unnamed;

/**
 * The five strings of a login server configuration, as a scanned configuration code carries
 * them: the organisation domain (corp id), and the intranet and extranet host and port.
 */
public class FiveStringBean {
    public String orgDomain = "";
    public String intranetHost = "";
    public String intranetPort = "";
    public String extranetHost = "";
    public String extranetPort = "";
}
