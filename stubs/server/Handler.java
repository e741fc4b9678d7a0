// Stand-in backend (see BackendServer): answers one route. The return value is a Resp, or any other object that is
// sent as JSON (a Gson JsonElement, a Map, a bean; a String is sent as it is).
package server;

public interface Handler {
    Object handle(Req req) throws Exception;
}
