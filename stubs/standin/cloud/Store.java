/*
 * Stand-in for the cloud API's storage: the one in-memory store of CloudApiServer. It keeps every
 * request it was sent, the accounts with their access and refresh tokens, and tables by name for
 * the areas that keep records.
 */
package standin.cloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {
    private final List<CloudApiServer.Call> calls = new ArrayList<>();
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Set<String> expired = new HashSet<>();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    synchronized void received(CloudApiServer.Call call) {
        calls.add(call);
    }

    /** The requests sent to a path, oldest first. */
    public synchronized List<CloudApiServer.Call> calls(String path) {
        List<CloudApiServer.Call> sent = new ArrayList<>();
        for (CloudApiServer.Call call : calls) {
            if (call.path.equals(path)) {
                sent.add(call);
            }
        }
        return sent;
    }

    /** The record of an account (by openid), made empty on first use. */
    public synchronized Map<String, Object> account(String openid) {
        Map<String, Object> account = accounts.get(openid);
        if (account == null) {
            account = new HashMap<>();
            account.put("openid", openid);
            accounts.put(openid, account);
        }
        return account;
    }

    public synchronized boolean hasAccount(String openid) {
        return accounts.containsKey(openid);
    }

    /** Gives an account a new access and refresh token; its earlier tokens stop working. */
    public synchronized String[] issueTokens(String openid) {
        accessTokens.values().removeIf(openid::equals);
        refreshTokens.values().removeIf(openid::equals);
        String[] tokens = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
        accessTokens.put(tokens[0], openid);
        refreshTokens.put(tokens[1], openid);
        return tokens;
    }

    /** New tokens for a live refresh token (which is used up), or null. */
    public synchronized String[] refresh(String refreshToken) {
        String openid = refreshTokens.get(refreshToken);
        return openid == null ? null : issueTokens(openid);
    }

    /** The access token's time is up: requests with it are told to refresh. */
    public synchronized void expire(String accessToken) {
        expired.add(accessToken);
    }

    synchronized boolean isExpired(String accessToken) {
        return expired.contains(accessToken) && accessTokens.containsKey(accessToken);
    }

    /** The account an access token belongs to, or null for a token that is not (or no longer) issued. */
    public synchronized String openidOf(String accessToken) {
        return accessTokens.get(accessToken);
    }

    /** The rows of a table by name, made empty on first use. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }
}
