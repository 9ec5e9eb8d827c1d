/*
 * Mutable holder for the Agent, username, password and client token of an authentication request.
 * The constructor sets every field, and each field can later be replaced through its setter.
 * Nothing is checked, so null values are stored exactly as given.
 */
package unnamed;

import com.mojang.authlib.Agent;

public class AuthRequest
{
    private String username;
    private String password;
    private String clientToken;
    private Agent agent;

    /**
     * Argument order is agent, username, password, client token, and the last three are all
     * strings, so mixing them up still compiles.
     */
    public AuthRequest(Agent agent, String username, String password, String clientToken)
    {
        this.agent = agent;
        this.username = username;
        this.password = password;
        this.clientToken = clientToken;
    }

    public Agent getAgent()
    {
        return this.agent;
    }

    public void setAgent(Agent agent)
    {
        this.agent = agent;
    }

    public String getUsername()
    {
        return this.username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return this.password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getClientToken()
    {
        return this.clientToken;
    }

    public void setClientToken(String clientToken)
    {
        this.clientToken = clientToken;
    }
}
