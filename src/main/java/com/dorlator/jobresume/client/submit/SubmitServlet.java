/*
 * Builds a resume bean from HTML form fields, sends it to the submit method of a SOAP RPC service,
 * and writes an HTML page that reports the result. processRequest copies each request parameter
 * into the bean and registers a bean serializer so the Resume can travel as an encoded struct. It
 * then invokes the call against the router URL and branches on three outcomes: a transport
 * exception, a SOAP fault, or a normal reply whose string value is shown as the generated UID. GET
 * and POST both go to the same handler.
 */
package com.dorlator.jobresume.client.submit;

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

public class SubmitServlet extends HttpServlet
{
    /**
     * SOAP RPC router endpoint that every submission is posted to; it is static and not final, so
     * all instances of this servlet share it.
     */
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
        // The content type is set before the writer is obtained, so the writer uses the encoding
        // that the type implies.
        PrintWriter out = response.getWriter();

        out.println("<html>");
        out.println("<body>");
        out.println("<p align='center'><img align='middle' src='../wroxlogo.gif'</img>&nbsp;<font face='Arial Narrow' size='5'><b>Job Resume Repository System</b></font></p>");


        Resume resume = new Resume();

        // A form field that is absent comes back from getParameter as null and is stored in the
        // bean as null, not as an empty string.
        resume.setFirstName(request.getParameter("firstName"));
        resume.setMiddleName(request.getParameter("middleName"));
        resume.setLastName(request.getParameter("lastName"));
        resume.setAddress(request.getParameter("address"));
        resume.setCity(request.getParameter("city"));
        resume.setState(request.getParameter("state"));
        resume.setZipcode(request.getParameter("zipcode"));
        resume.setPhoneNumber(request.getParameter("phoneNumber"));
        resume.setEducation(request.getParameter("education"));
        resume.setWorkHistory(request.getParameter("workHistory"));
        resume.setReferences(request.getParameter("references"));

        Call call = new Call();
        //Create a mapping registry
        SOAPMappingRegistry smr = new SOAPMappingRegistry();
        //The registry takes different type mappings for the types that get serialized
        BeanSerializer beanSer = new BeanSerializer();
        // Mapping Resume to the resume QName in the urn:jobresume namespace, with one
        // BeanSerializer as both serializer and deserializer, lets the bean be encoded as a struct
        // of its properties.
        Class mappingClass = Resume.class;
        //Register the mapping class with the SOAPMappingRegistry
        smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/", new QName("urn:jobresume",
                     "resume"), mappingClass, beanSer, beanSer);
        call.setSOAPMappingRegistry(smr);

        //Set the appropriate parameters for the service call:
        //service URN, method, and encoding style
        call.setTargetObjectURI("urn:JobResumeRepositoryService");
        // Together with the target URI above, this selects the service operation; the retrieve
        // servlet calls the same URN with the method retrieve.
        call.setMethodName("submit");
        call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
        Vector params = new Vector();

        //get a Resume.class object representing the Resume class
        Class paramClass = Resume.class;

        // The name "resume" becomes the parameter's element name in the SOAP body; the null
        // encoding argument leaves the call-level encoding style in effect.
        params.addElement(new Parameter("resume", paramClass, resume, null));
        call.setParams(params);

        // resp stays null when invoke throws, and the first branch below tests for exactly that
        // case.
        Response resp = null;
        try
        {
            // make the actual invocation
            URL url = new URL(RPCROUTER);
            // A SOAPException here means no response was produced; it is written into the page,
            // and processing continues so the document is still closed.
            resp = call.invoke(url, "");
        } catch (SOAPException e)
        {
            out.println("Caught SOAPException (" + e.getFaultCode() + "): "
                        + e.getMessage());
        }

        if (resp == null)
        {
            // the invocation failed; the exception has been reported above
        }
        else if (!resp.generatedFault())
        {
            // retrieve the result, if any, of the invocation
            Parameter ret = resp.getReturnValue();
            // The reply is read as a String UID, and a null value is reported as an unsuccessful
            // submission rather than as a fault.
            String value = (String) ret.getValue();
            if (value != null)
            {
                out.println("<font face='Arial Narrow' size='2'>"
                            + "The resume was submitted successfully!"
                            + "The unique identifier(UID) generated by the system is <b>"
                            + value + "</b></font><br>");
            }
            else
               out.println("<font face='Arial Narrow' size='2'>"
                            + "The resume was not submitted successfully :-("
                            + "</font><br>");
            // This link row is written after both the success and the failure message, and it puts
            // the returned value into the query string of the retrieve servlet.
            out.println( "<font face='Arial Narrow' size='2'>&nbsp[<a href='../servlet/retrieve?uid="
                         + value
                         + "'>View Resume</a>]"
                         + "[<a href='../submit.html'>Submit Another Resume</a>]"
                         + "&nbsp[<a href='../index.html'>Home</a>]</font>");
        } else
        {
            // extract and print the Fault element
            Fault fault = resp.getFault();
            // A fault means the service received the call but reported an error; its code and
            // string are written as plain text.
            out.println("Generated fault: ");
            out.println("  Fault Code   = " + fault.getFaultCode());
            out.println("  Fault String = " + fault.getFaultString());
        }

        // The closing tags are reached on all three outcome paths, so each page ends its body and
        // html elements.
        out.println("</body>");
        out.println("</html>");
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
        return "Job Resume Repository System SubmitServlet";
    }
}
