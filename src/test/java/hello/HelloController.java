/*
 * Test controller that greets the path name 'times' times; times=2 gives "Hello, Ann! Hello, Ann!"
 * once trim drops the trailing space.
 */
package hello;

import api.servlet.controller.Controller;
import api.servlet.controller.GetMapping;
import api.servlet.controller.PathVariable;
import api.servlet.http.HttpServletRequest;

@Controller
@GetMapping("/hello/{name}")
public class HelloController {
    public String greet(@PathVariable("name") String name, HttpServletRequest request) {
        return ("Hello, " + name + "! ").repeat(Integer.parseInt(request.getParameter("times"))).trim();
    }
}
