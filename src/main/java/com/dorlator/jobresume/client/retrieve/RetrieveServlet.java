package com.dorlator.jobresume.client.retrieve;

import com.dorlator.jobresume.common.Resume;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;

/**
 * Looks up one resume by uid through a SOAP RPC call to the repository service and renders the
 * result, or the failure, as an HTML page.
 */
public class RetrieveServlet extends HttpServlet
{
    static String RPCROUTER = "http://localhost:8080/soap/servlet/rpcrouter";

    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
    }

    public void destroy()
    {
    }

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();

        out.println("<html>");
        out.println("<body>");
        out.println("<p align='center'><img align='middle' src='../wroxlogo.gif'</img>&nbsp;<font face='Arial Narrow' size='5'><b>Job Resume Repository System</b></font></p>");

        String uid = request.getParameter("uid");

        Call call = new Call();
        //Create a mapping registry
        SOAPMappingRegistry smr = new SOAPMappingRegistry();
        //The registry takes different type mappings for the types that get serialized
        BeanSerializer beanSer = new BeanSerializer();
        Class mappingClass = Resume.class;
        //Register the mapping class with the SOAPMappingRegistry
        smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("urn:jobresume",
                "resume"), mappingClass, beanSer, beanSer);
        // The mapping must be set before invoke so that a reply element typed urn:jobresume:resume
        // is deserialized by the BeanSerializer into a Resume.
        call.setSOAPMappingRegistry(smr);

        //Set the appropriate parameters for the service call:
        //service URN, method, and encoding style
        call.setTargetObjectURI("urn:JobResumeRepositoryService");
        call.setMethodName("retrieve");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        Vector params = new Vector();

        //get the Class object representing the String type of the uid parameter
        Class paramClass = String.class;

        // The uid is sent as a java.lang.String; the null encoding style lets the call's encoding
        // style apply.
        params.addElement(new Parameter("uid", paramClass, uid, null));
        call.setParams(params);

        Response resp = null;
        try
        {
            // make the actual invocation
            URL url = new URL(RPCROUTER);
            // The empty string is the SOAPAction value sent with the request.
            resp = call.invoke(url, "");
        } catch (SOAPException e)
        {
            // On a SOAPException resp stays null, and the message is written into the page body,
            // which is still completed below.
            out.println("Caught SOAPException (" + e.getFaultCode() + "): "
                    + e.getMessage());
        }

        // There are three outcomes: no response, a normal return value, or a SOAP fault.
        if (resp == null)
        {
            // the invocation failed; the exception has been reported above
        }
        else if (!resp.generatedFault())
        {
            // retrieve the result, if any, of the invocation
            Parameter ret = resp.getReturnValue();
            // This cast relies on the mapping registered above; a null value means the service
            // found no resume for this uid.
            Resume value = (Resume) ret.getValue();
            if (value != null)
            {
                this.displayResume(out,value);
            }
            else
            {
                // The uid comes straight from the request, so it is escaped; an absent parameter
                // prints as "null".
                out.println("<font face='Arial Narrow' size='2'>"
                + "The resume for uid "
                + escapeHtml(uid) + " could not be found.</font><br><br>");
            }
            out.println("<font face='Arial Narrow' size='2'>[<a href='../retrieve.html'>Retrieve A Resume</a>]"
                    + "&nbsp[<a href='../submit.html'>Submit A Resume</a>]"
                    + "&nbsp[<a href='../index.html'>Home</a>]</font>");
        } else
        {
            // extract and print the Fault element
            Fault fault = resp.getFault();
            out.println("Generated fault: ");
            out.println("  Fault Code   = " + fault.getFaultCode());
            out.println("  Fault String = " + fault.getFaultString());
        }

        out.println("</body>");
        out.println("</html>");
        // Closing the writer ends the response body.
        out.close();

    }

    /**
     * Handles the HTTP <code>GET</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        // GET and POST are handled the same way, so the uid may come from the query string or a
        // form body.
        processRequest(request, response);
    }

    /**
     * Handles the HTTP <code>POST</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     */
    public String getServletInfo()
    {
        return "Job Resume Repository System RetrieveServlet";
    }

    /**
     * Every field is escaped before output; a null field is shown as the text "null".
     */
    public void displayResume(PrintWriter out,Resume resume)
    {

        out.println("<center><b><font face='Arial Narrow' size='3'>"
                    + "Resume UID: </font>" + escapeHtml(resume.getUid()) + "<br></b></center><br>");
        out.println("<b><font face='Arial Narrow' size='2'>Candidate Contact Information: </font></b><br><br>");
        out.println(escapeHtml(resume.getFirstName()) + " " + escapeHtml(resume.getMiddleName()) + " "
                    + escapeHtml(resume.getLastName()) + "<br>\n");
        out.println(escapeHtml(resume.getAddress()) + "<br>\n");
        out.println(escapeHtml(resume.getCity()) + ", " + escapeHtml(resume.getState()) + " "
                    + escapeHtml(resume.getZipcode()) + "<br>\n");
        out.println("Phone #: " + escapeHtml(resume.getPhoneNumber()) + "\n </center></font><br>");

        out.println("<b><font face='Arial Narrow' size='2'>Education: </font></b><br><pre>"
                    + escapeHtml(resume.getEducation()) + "</pre><br>");
        out.println("<b><font face='Arial Narrow' size='2'>Work History: </font></b><br><pre>"
                    + escapeHtml(resume.getWorkHistory()) + "</pre><br>");
        out.println("<b><font face='Arial Narrow' size='2'>References: </font></b><br><pre>"
                    + escapeHtml(resume.getReferences()) + "</pre><br>");
    }

    // Escapes text for safe inclusion in the HTML page; null is shown as "null"
    private static String escapeHtml(Object text)
    {
        // The ampersand is replaced first so the entities made by the later replacements are not
        // escaped again: "<" becomes "&lt;", whereas replacing "&" last would turn it into
        // "&amp;lt;".
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

}
